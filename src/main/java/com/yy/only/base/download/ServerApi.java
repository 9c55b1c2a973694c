/*
 * Builds query URLs for a theme and wallpaper server, queues them on the shared Netroid request
 * queue from NetroidManager, and turns the JSON replies into model objects and lists. Each JSON
 * GET goes through the same steps: format the URL with Locale.US, add the language tag from
 * getApiLang, set setForceUpdate(true), and add the request to the queue. Most of these methods
 * return the queued request. The parse methods catch every exception and return whatever they
 * built before the failure, so callers get a list that may be empty or partial, never an
 * exception. uploadTheme sends a multipart upload. downloadWallpaper ties a loading dialog to a
 * file download so that cancelling the dialog reaches the download.
 */
package com.yy.only.base.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController;
import com.google.gson.Gson;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.ad.model.ActivityAdModel;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.ad.model.CourseModel;
import com.yy.only.base.ad.model.ThemeTopicAdModel;
import com.yy.only.base.ad.model.WallpaperAdModel;
import com.yy.only.base.config.Config;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.DeviceIdHelper;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.utils.LongRef;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.view.LockLoadingDialog;
import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.diy.model.FontModel;
import com.yy.only.diy.model.SentenceModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.StickyModel;
import com.yy.only.diy.model.StickyTypeModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.diy.model.ThemeTypeModel;
import com.yy.only.diy.model.WallpaperModel;
import com.yy.only.diy.model.WallpaperTagModel;
import com.yy.only.diy.model.WallpaperTypeModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public final class ServerApi {
    /**
     * Every endpoint here sends this value as its lang parameter: "zh-cn-v2" when the app language
     * is Chinese, otherwise "en-v2". The server therefore answers in one of only two languages.
     */
    public static String getApiLang() {
        return LanguageUtil.isAppChinese() ? "zh-cn-v2" : "en-v2";
    }

    /**
     * Shared path for callers that do not need a handle: it logs the URL, builds and queues the
     * request, and discards it. A request started here cannot be reached afterwards.
     */
    public static void requestJson(String url,
                                   Listener<JSONObject> listener) {
        DebugLog.info("request:" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, listener);
        request
                .setForceUpdate(true);
        NetroidManager.getRequestQueue().add(request);

    }

    public static JsonObjectRequest getThemeList(int type, int
            currpage, int pagesize, Listener<JSONObject> listener) {
        // Locale.US keeps the %d numbers in ASCII digits whatever the device locale is. For
        // example, type=3, currpage=1, pagesize=20 gives
        // "...getThemeList.do?type=3&index=1&count=20&lang=en-v2".
        String url = String.format(Locale.US,
                "%s?type=%d&index=%d&count=%d&lang=%s",
                "http://api.themeserver.example/resourcePackage/getThemeList.do",
                type, currpage, pagesize, getApiLang());
        DebugLog.info("request:" + url);


        JsonObjectRequest request = new JsonObjectRequest(url, listener);
        request.setForceUpdate(true);

        NetroidManager.getRequestQueue().add(request);

        // The queued request is returned, so the caller keeps a handle on it.
        return request;

    }

    /**
     * The recommended apps; parseApps reads the answer.
     */
    public static void getAppList(Listener<JSONObject> listener) {
        // Uses requestJson, so unlike the other list calls it returns nothing.
        requestJson(String.format(Locale.US, "%s?lang=%s", "http://api.themeserver.example/app/getAppList.do", getApiLang()),
                listener);
    }

    public static Request getBannerAds(int adPosition, Listener<JSONObject>
            listener) {
        // adPosition is the only filter. It goes in as a number next to the language tag. Unlike
        // the other GET builders, this one does not log the URL.
        String url = String.format(Locale.US,
                "%s?adPosition=%d&lang=%s", "http://api.themeserver.example/banner/getBannerAdList.do", adPosition,
                getApiLang());

        JsonObjectRequest request = new JsonObjectRequest(url, listener);
        request
                .setForceUpdate(true);
        NetroidManager.getRequestQueue().add(request);

        return request;
    }


    /**
     * Returns null without queueing anything when packageModel or its stage model is null.
     * Otherwise it sends the theme's text fields, a JSON "extra" blob and two files, and returns
     * what the queue's add call returns.
     */
    public static Request<?> uploadTheme(String author,
                                         String title, String authorContact, ThemeModel packageModel, Listener<String> listener,
                                         com.duowan.mobile.netroid.progress.ProgressListener progressListener) {
        if (packageModel == null) {
            return null;
        }
        StageModel stageModel = packageModel.getStageModel();
        if (stageModel == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("themeID", packageModel.themeID);
        params.put("deviceId", DeviceIdHelper.getDeviceId());
        params.put("lang", getApiLang());
        params.put("tags", "");
        // Author, title, contact, client version, typeface IDs, minimum version and the plugin
        // flag all go into one ThemeExtraInfo. Gson serialises it into a single "extra" form
        // field. parseThemePackages reads an "extra" string back into ThemeExtraInfo the same way.
        ThemeExtraInfo extraInfo = new ThemeExtraInfo();
        extraInfo.author = author;
        extraInfo.title = title;
        extraInfo.authorContact = authorContact;
        extraInfo.clientVersion = AppUtil.getVersionName();
        // The typeface set is copied into an int[] in the set's iteration order. When the set is
        // null or empty, typefaceIds is left unset rather than set to an empty array.
        Set<Integer> typefaces = stageModel.getTypefaceIdsSet();
        if (typefaces != null && !typefaces.isEmpty()) {
            int[] ids = new int[typefaces.size()];
            int i = 0;
            for (Integer id : typefaces) {
                ids[i++] = id;
            }
            extraInfo.typefaceIds = ids;
        }
        extraInfo.minVersion = stageModel.getMinVersion();
        extraInfo.hasLolPlugin = stageModel.hasType(134);
        String json = new Gson().toJson(extraInfo);
        params.put("extra", json);
        // The stage version is sent as text through string concatenation, like every other form
        // value.
        params.put("themeVersion", "" + stageModel.getVersion());
        // Keys are the multipart field names and values are local file paths. Both paths are
        // derived only from themeID, so the package zip and the snapshot must already be stored
        // under that same ID.
        HashMap<String, String> files = new HashMap<String, String>();
        files.put("zipFile", StoragePaths.getThemePackagePath(packageModel.themeID));
        files.put("image", StoragePaths.getSnapshotPath(packageModel.themeID));
        MultipartRequest request = new MultipartRequest("http://api.themeserver.example/resourcePackage/uploadTheme.do",
                params, files, listener);
        // Fixed-length mode and the progress listener are set before the request is added to the
        // queue, so they apply to the whole upload.
        request.setFixedLength();
        request.setProgressListener(progressListener);
        Request<?> requestResult = NetroidManager.getRequestQueue().add(request);
        return requestResult;
    }

    /**
     * Fetches dlUrl through NetroidManager.loadSmallImage and saves it to
     * StoragePaths.getWallpaperPath(saveFileName). The returned DownloadController is the only
     * handle on that transfer.
     */
    public static DownloadController uploadFile(String saveFileName,
                               String dlUrl, Listener<Void> listener) {

        DownloadController request = NetroidManager
                .loadSmallImage(StoragePaths.getWallpaperPath(saveFileName),
                        dlUrl, listener);
        return request;

    }

    public static void downloadWallpaper(Context context, final WallpaperModel model, final Runnable
            completionCallback) {
        // The dialog is shown before the transfer starts and cannot be dismissed by touching
        // outside it. It stays up until DownloadCallback or a cancel ends it.
        final LockLoadingDialog loadingDialog = new LockLoadingDialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // The wallpaper ID serves as the file name and the large URL as the source, so each
        // wallpaper maps to one file in the wallpaper directory. The context is passed to
        // DownloadCallback twice, as the constructor requires.
        DownloadController request = uploadFile(model.getWallpaperId(), model.getLargeUrl(), new DownloadCallback(context, model,
                loadingDialog, completionCallback, context));
        // The cancel listener is attached only after the controller exists, because
        // DownloadCancelListener wraps that controller. Cancelling the dialog is how a user can
        // reach the running download.
        loadingDialog.setOnCancelListener(new DownloadCancelListener(request));
    }

    public static JsonObjectRequest searchThemes(String searchWord, int
            currPage,
                                 int pageSize,
                                 Listener<JSONObject> listener) {

        // The keyword is percent-encoded as UTF-8, so "red car" becomes "red+car". searchWord must
        // not be null, because URLEncoder.encode throws on null. If the encoding exception were
        // ever raised, the raw word would be used as is.
        try {
            searchWord = URLEncoder.encode(searchWord, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This endpoint pages with pageId and pageSize, whereas getThemeList uses index and count.
        String url = String.format(Locale.US,
                "%s?keyword=%s&pageId=%d&pageSize=%d&lang=%s",
                "http://api.themeserver.example/resourcePackage/search.do", searchWord,
                currPage, pageSize, getApiLang());
        DebugLog.info("request:" + url);

        JsonObjectRequest request = new JsonObjectRequest(url, listener);
        request
                .setForceUpdate(true);

        NetroidManager.getRequestQueue().add(request);

        return request;

    }

    public static JsonObjectRequest searchWallpapers(String searchWord, int
            currPage,
                                     int pageSize,
                                     Listener<JSONObject> listener) {

        // Encoded the same way as in searchThemes, with the same rules for null and for the
        // raw-word fallback.
        try {
            searchWord = URLEncoder.encode(searchWord, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The wallpaper search shares the theme search's page parameters but calls its own path.
        String url = String.format(Locale.US,
                "%s?keyword=%s&pageId=%d&pageSize=%d&lang=%s",
                "http://api.themeserver.example/wallpaper/wallpaperSearch.do", searchWord,
                currPage, pageSize, getApiLang());
        DebugLog.info("request:" + url);

        JsonObjectRequest request = new JsonObjectRequest(url, listener);
        request
                .setForceUpdate(true);

        NetroidManager.getRequestQueue().add(request);

        return request;

    }

    /**
     * Sends a use count for one wallpaper and ignores the reply through EmptyCallback. wallpaperID
     * is inserted without URL encoding, so it must already be safe for a query string.
     */
    public static JsonObjectRequest incrUseCount(String wallpaperID) {

        String url = String.format(Locale.US, "%s?wallpaperId=%s&lang=%s",
                "http://api.themeserver.example/wallpaper/incrUseCount.do", wallpaperID,
                getApiLang());
        DebugLog.info("request:" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, new EmptyCallback());
        request
                .setForceUpdate(true);
        NetroidManager.getRequestQueue().add(request);
        return request;
    }

    /**
     * catagCode is placed unencoded into the catalogCode parameter. The parsed reply goes to the
     * listener as a raw JSONObject.
     */
    public static JsonObjectRequest getImgTextList(String catagCode,
                                   Listener<JSONObject> listener) {

        String url = String.format(Locale.US, "%s?catalogCode=%s&lang=%s",
                "http://api.themeserver.example/imgtext/list.do", catagCode,
                getApiLang());

        JsonObjectRequest request = new JsonObjectRequest(url, listener);
        request
                .setForceUpdate(true);

        NetroidManager.getRequestQueue().add(request);

        return request;
    }


    /**
     * Expects {"data":{"themeList":[...],"operationTime":n}}. A null jo gives an empty list.
     * operationTimeRef must be non-null. Otherwise the assignment throws, the exception is caught,
     * and an empty list is returned.
     */
    public static ArrayList<ThemePackageModel> parseThemePackages(JSONObject jo, LongRef<Long> operationTimeRef) {
        ArrayList<ThemePackageModel> list = new ArrayList<ThemePackageModel>();
        if (jo == null) {
            return list;
        }
        try {
            JSONObject data = jo.getJSONObject("data");
            JSONArray jaThemeList = data.getJSONArray("themeList");
            // optLong stores 0 when operationTime is absent instead of failing the parse.
            operationTimeRef.value = data.optLong("operationTime");
            Gson gson = new Gson();
            // Each item needs id, themeId, thumbUrl, smallThumbUrl, downloadUrl and size. A
            // missing or mistyped one throws and ends the loop. Items added before it are kept,
            // and the failing item is dropped because list.add comes last.
            for (int i = 0; i < jaThemeList.length(); i++) {
                ThemePackageModel packageModel = new ThemePackageModel();
                JSONObject joThemeItem = (JSONObject) jaThemeList.get(i);
                packageModel.setServerID(joThemeItem.getLong("id"));
                packageModel.setThemeID(joThemeItem.getString("themeId"));
                packageModel.setThumbUrl(joThemeItem.getString("thumbUrl"));
                packageModel.setSmallThumbUrl(joThemeItem.getString("smallThumbUrl"));
                packageModel.setDownloadUrl(joThemeItem.getString("downloadUrl"));
                packageModel.setSize(joThemeItem.getInt("size"));
                // vip and lol are optional and default to false when absent.
                boolean value = joThemeItem.has("vip") ? joThemeItem.getBoolean("vip") : false;
                packageModel.setIsVip(value);
                boolean hasLolPlugin = joThemeItem.has("lol") ? joThemeItem.getBoolean("lol") : false;
                packageModel.setIsLol(hasLolPlugin);
                // A bad "extra" string is only logged. The item is still added, without extra
                // info, so one malformed blob does not lose the theme.
                if (joThemeItem.has("extra")) {
                    String extraInfoBase64 = joThemeItem.getString("extra");
                    if (!TextUtils.isEmpty(extraInfoBase64)) {
                        try {
                            ThemeExtraInfo info = gson.fromJson(extraInfoBase64, ThemeExtraInfo.class);
                            packageModel.setExtraInfo(info);
                        } catch (Exception e) {
                            DebugLog.warn("theme extra parse fail:" + extraInfoBase64);
                        }
                    }
                }
                list.add(packageModel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Same envelope as parseThemePackages, but the items sit under data.list. The same rules apply
     * to a null jo, a null operationTimeRef and a missing operationTime.
     */
    public static ArrayList<WallpaperModel> parseWallpapers(JSONObject jo, LongRef<Long> operationTimeRef) {
        ArrayList<WallpaperModel> list = new ArrayList<WallpaperModel>();
        if (jo == null) {
            return list;
        }
        try {
            JSONObject data = jo.getJSONObject("data");

            JSONArray walljson = data.getJSONArray("list");
            operationTimeRef.value = data.optLong("operationTime");
            Gson gson = new Gson();
            for (int i = 0; i < walljson.length(); i++) {
                WallpaperModel packageModel = new WallpaperModel();
                JSONObject joThemeItem = (JSONObject) walljson.get(i);
                packageModel.setWallpaperId(joThemeItem.getString("wallpaperId"));
                // size is optional and becomes 0 when absent. wallpaperId and the three image URLs
                // are required, and a missing one ends the loop.
                packageModel.setSize(joThemeItem.optInt("size"));
                packageModel.setSmallUrl(joThemeItem.getString("smallUrl"));
                packageModel.setMiddleUrl(joThemeItem.getString("middleUrl"));
                packageModel.setLargeUrl(joThemeItem.getString("largeUrl"));

                if (joThemeItem.has("wallpaperTagMappings")) {
                    String tagListString = joThemeItem.getString("wallpaperTagMappings");

                    if (!TextUtils.isEmpty(tagListString)) {
                    }

                }

                list.add(packageModel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;


    }

    /**
     * Unlike most parsers here, this one expects "data" to be a top-level array. The first try
     * block only reads operationTime, and its failure is logged without affecting the list.
     */
    public static ArrayList<FontModel> parseFonts(JSONObject jo) {
        ArrayList<FontModel> list = new ArrayList<FontModel>();
        if (jo == null) {
            return list;
        }
        try {
            jo.getLong("operationTime");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            JSONArray dataArray = jo.getJSONArray("data");
            // id, name, thumbUrl, downloadUrl and size are required for each font. The first bad
            // entry stops the loop, and the fonts parsed before it are kept.
            for (int i = 0; i < dataArray.length(); i++) {
                FontModel joStickyItem = new FontModel();
                JSONObject content = (JSONObject) dataArray.get(i);
                joStickyItem.setId(content.getInt("id"));
                joStickyItem.setName(content.getString("name"));
                joStickyItem.setThumbUrl(content.getString("thumbUrl"));
                joStickyItem.setDownloadUrl(content.getString("downloadUrl"));
                joStickyItem.setSize(content.getInt("size"));
                list.add(joStickyItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * totalCount is assigned only when a numeric operationTime is present, because getLong throws
     * first otherwise. In that case totalCount keeps whatever value the caller put in it. A
     * missing totalCount becomes 0 through optInt.
     */
    public static ArrayList<StickyModel> parseStickies(JSONObject jo, LongRef<Integer> totalCount) {
        ArrayList<StickyModel> list = new ArrayList<StickyModel>();
        if (jo == null) {
            return list;
        }
        try {
            jo.getLong("operationTime");
            totalCount.value = jo.optInt("totalCount");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Each sticker needs id and imageUrl. The list is the top-level "data" array, as in
            // parseFonts.
            JSONArray dataArray = jo.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                StickyModel joStickyItem = new StickyModel();
                JSONObject content = (JSONObject) dataArray.get(i);
                joStickyItem.setId(content.getInt("id"));
                joStickyItem.setImageUrl(content.getString("imageUrl"));
                list.add(joStickyItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null for a bannerType outside 1 to 5, for a missing bannerImageUrl, bannerName or
     * bannerId, and for an ad filtered out by channel or version. The per-type parsers always
     * return a model, even one partly filled, so a bad bannerInfo does not by itself drop the ad.
     */
    private static AdModel parseAd(JSONObject joAdItem) {
        try {
            int bannerType = joAdItem.getInt("bannerType");
            JSONObject adInfo = joAdItem.getJSONObject("bannerInfo");
            AdModel built = null;
            switch (bannerType) {
                case 1:
                    built = parseThemeTopicAd(adInfo);
                    break;
                case 2:
                    built = parseAppAd(adInfo);
                    break;
                case 3:
                    built = parseActivityAd(adInfo);
                    break;
                case 4:
                    built = parseWallpaperAd(adInfo);
                    break;
                case 5:
                    built = parseCourseAd(adInfo);
                    break;
                default:
                    break;
            }
            if (built != null) {
                built.setAdType(bannerType);
                String adImage = joAdItem.getString("bannerImageUrl");
                built.setAdImageUrl(adImage);
                String adName = joAdItem.getString("bannerName");
                built.setAdName(adName);
                int adId = joAdItem.getInt("bannerId");
                built.setAdId(adId);
                // An ad is only kept when it targets the current channel and app version
                boolean channelOk;
                // An absent channelList means no channel restriction. A present list that yields
                // no entries also passes. Otherwise the current channel must equal one entry
                // exactly.
                if (joAdItem.has("channelList")) {
                    channelOk = false;
                    built.setChannelList(joAdItem.optString("channelList", ""));
                    String[] testChannels = built.getChannelList();
                    if (testChannels == null || testChannels.length == 0) {
                        channelOk = true;
                    } else {
                        final String currentChannel = AppUtil.getChannel();
                        for (String ch : testChannels) {
                            if (currentChannel.equals(ch)) {
                                channelOk = true;
                                break;
                            }
                        }
                    }
                } else {
                    channelOk = true;
                }
                boolean versionOk;
                // Works like the channel check, but it also passes when the app's own version name
                // is empty. For example, a list of "2.1" and "2.2" accepts version "2.2" and
                // rejects "2.3".
                if (joAdItem.has("versionList")) {
                    versionOk = false;
                    built.setVersionList(joAdItem.optString("versionList", ""));
                    String[] testVersions = built.getVersionList();
                    final String currentVersion = AppUtil.getVersionName();
                    if (testVersions == null || testVersions.length == 0 || TextUtils.isEmpty(currentVersion)) {
                        versionOk = true;
                    } else {
                        for (String v : testVersions) {
                            if (currentVersion.equals(v)) {
                                versionOk = true;
                                break;
                            }
                        }
                    }
                } else {
                    versionOk = true;
                }
                if (channelOk && versionOk) {
                    return built;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps only the ads that parseAd accepts. A null jo, a missing "data" array or a non-object
     * entry ends the parse, and the ads collected before that point are returned.
     */
    public static ArrayList<AdModel> parseAds(JSONObject jo) {

        ArrayList<AdModel> adList = new ArrayList<AdModel>();
        try {
            JSONArray jaAdList = jo.getJSONArray("data");
            for (int i = 0; i < jaAdList.length(); i++) {
                JSONObject joAdItem = jaAdList.getJSONObject(i);
                AdModel adBuilt = parseAd(joAdItem);
                if (adBuilt != null) {
                    adList.add(adBuilt);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return adList;

    }

    /**
     * Missing topic fields are only logged, and the partly filled model is still returned to
     * parseAd.
     */
    private static ThemeTopicAdModel parseThemeTopicAd(JSONObject jsonObject) {


        ThemeTopicAdModel model = new ThemeTopicAdModel();
        try {
            int tType = jsonObject.getInt("topicType");
            model.setThemeTopicType(tType);

            String tName = jsonObject.getString("topicName");
            model.setThemeTopicName(tName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;

    }

    /**
     * Delegates to parseAppModel on bannerInfo.appInfo. If appInfo is missing, the AppAdModel is
     * returned with no app set.
     */
    private static AppAdModel parseAppAd(JSONObject jsonObject) {
        AppAdModel build = new AppAdModel();

        try {
            build.setAppModel(parseAppModel(jsonObject.getJSONObject("appInfo")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return build;

    }

    /**
     * Reads only activityUrl. A missing key leaves it unset but still returns the model.
     */
    private static ActivityAdModel parseActivityAd(JSONObject jsonObject) {


        ActivityAdModel model = new ActivityAdModel();

        try {
            String actUrl = jsonObject.getString("activityUrl");
            model.setActivityUrl(actUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Needs url and a numeric createTime. A failure on either leaves the remaining fields unset,
     * and the model is still returned.
     */
    private static WallpaperAdModel parseWallpaperAd(JSONObject jsonObject) {
        WallpaperAdModel model = new WallpaperAdModel();
        try {
            String url = jsonObject.getString("url");
            model.setUrl(url);
            long date = jsonObject.getLong("createTime");
            model.setDate(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Same layout and failure rules as parseWallpaperAd, but it fills a CourseModel.
     */
    private static CourseModel parseCourseAd(JSONObject jsonObject) {
        CourseModel model = new CourseModel();
        try {
            String url = jsonObject.getString("url");
            model.setUrl(url);
            long date = jsonObject.getLong("createTime");
            model.setDate(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Fields are read in order. The first missing or mistyped one stops filling, but the model is
     * still returned. appBgImgUrl is optional and skipped when absent or JSON null, and
     * appSnapShot must be an array of strings.
     */
    private static AppModel parseAppModel(JSONObject jsonObject) {
        AppModel build = new AppModel();

        try {

            build.setAppName(jsonObject.getString("appName"));
            build.setPackageName(jsonObject.getString("packageName"));
            build.setAppIconUrl(jsonObject.getString("appIconUrl"));

            build.setAppDownloadUrl(jsonObject.getString("appDownloadUrl"));

            build.setAppSize(jsonObject.getInt("appSize"));
            build.setAppSimpleDesp(jsonObject.getString("appSimpleDesp"));
            build.setAppDesp(jsonObject.getString("appDesp"));
            build.setAppTypeCode(jsonObject.getInt("appType"));
            if (jsonObject.has("appBgImgUrl") && !jsonObject.isNull("appBgImgUrl")) {
                String appBgImage = jsonObject.getString("appBgImgUrl");
                build.setAppBgImage(appBgImage);
            }

            ArrayList<String> snapshot = new ArrayList<String>();
            JSONArray jasnapshot = jsonObject
                    .getJSONArray("appSnapShot");
            for (int j = 0; j < jasnapshot.length(); j++) {
                snapshot.add(jasnapshot.getString(j));
            }
            build.setAppSnapshots(snapshot);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return build;
    }

    /**
     * Builds the recommended-app list from the top-level "data" array and drops the entry whose
     * package name equals this app's own. The app therefore never recommends itself.
     */
    public static ArrayList<AppModel> parseApps(JSONObject jo) {


        ArrayList<AppModel> recList = new ArrayList<AppModel>();
        try {
            JSONArray jaAppList = jo.getJSONArray("data");
            for (int i = 0; i < jaAppList.length(); i++) {
                JSONObject jsonObject = jaAppList.getJSONObject(i);
                AppModel model = parseAppModel(jsonObject);
                if (!model.getPackageName().equals(BaseApplication.getInstance().getPackageName())) {
                    recList.add(model);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recList;
    }

    /**
     * Reads the top-level "data" array. The display name is chosen with
     * LanguageUtil.isChineseLanguage, which differs from the isAppChinese check used for the
     * request language.
     */
    public static ArrayList<ThemeTypeModel> parseThemeTypes(JSONObject jo) {
        ArrayList<ThemeTypeModel> tags = new ArrayList<ThemeTypeModel>();
        try {
            JSONArray jarray = jo.getJSONArray("data");
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject jsonObject = jarray.getJSONObject(i);

                ThemeTypeModel build = new ThemeTypeModel();
                build.setTypeCode(jsonObject.getInt("type"));
                build.setTypeIconUrl(jsonObject.getString("iconUrl"));
                // The name holds the Chinese and the English name, separated by "|"
                String tempName = jsonObject.getString("name");
                String typeName = "";
                String typeNameEn = "";
                // The text is split at the first "|". "A|Scenery" gives typeName "A" and
                // typeNameEn "Scenery". With no "|", or with nothing after it, typeNameEn stays
                // "", so a non-Chinese locale shows an empty name.
                int indexOfSep = tempName.indexOf("|");
                if (indexOfSep != -1) {
                    typeName = tempName.substring(0, indexOfSep);
                    if (indexOfSep + 1 < tempName.length()) {
                        int eIndex = indexOfSep + 1;
                        typeNameEn = tempName.substring(eIndex);
                    }
                } else {
                    typeName = tempName;
                }
                if (!LanguageUtil.isChineseLanguage()) {
                    typeName = typeNameEn;
                }
                build.setTypeName(typeName);
                tags.add(build);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }


    /**
     * Reads data.list. Each tag needs an integer tagId and a tagName, and the first bad entry ends
     * the loop.
     */
    public static ArrayList<ThemeTagModel> parseThemeTags(JSONObject jo) {
        ArrayList<ThemeTagModel> tags = new ArrayList<ThemeTagModel>();
        try {
            JSONArray jaAppList = jo.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jaAppList.length(); i++) {
                JSONObject jsonObject = jaAppList.getJSONObject(i);

                ThemeTagModel build = new ThemeTagModel();
                build.setTagId(jsonObject.getInt("tagId"));
                build.setTagName(jsonObject.getString("tagName"));
                tags.add(build);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }


    /**
     * Reads the same shape and follows the same failure rules as parseThemeTags, but builds
     * wallpaper tags.
     */
    public static ArrayList<WallpaperTagModel> parseWallpaperTags(JSONObject jo) {
        ArrayList<WallpaperTagModel> tags = new ArrayList<WallpaperTagModel>();
        try {
            JSONArray jaAppList = jo.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jaAppList.length(); i++) {
                JSONObject jsonObject = jaAppList.getJSONObject(i);

                WallpaperTagModel build = new WallpaperTagModel();
                build.setTagId(jsonObject.getInt("tagId"));
                build.setTagName(jsonObject.getString("tagName"));
                tags.add(build);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }

    /**
     * Every field, including the two timestamps, is read with getString and stored as text. All
     * six keys are required for each entry.
     */
    public static ArrayList<WallpaperTypeModel> parseWallpaperTypes(JSONObject jo) {
        ArrayList<WallpaperTypeModel> tags = new ArrayList<WallpaperTypeModel>();
        try {
            JSONArray jaAppList = jo.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jaAppList.length(); i++) {
                JSONObject jsonObject = jaAppList.getJSONObject(i);

                WallpaperTypeModel build = new WallpaperTypeModel();
                build.setCatalogId(jsonObject.getString("catalogId"));
                build.setCatalogName(jsonObject.getString("catalogName"));
                build.setCreateTime(jsonObject.getString("createTime"));
                build.setUpdateTime(jsonObject.getString("updateTime"));
                build.setImgUrl(jsonObject.getString("imgUrl"));
                build.setTags(jsonObject.getString("tags"));
                tags.add(build);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }


    /**
     * The server's "tags" field is stored through setTag. id is read as a string even though other
     * parsers read ids as integers.
     */
    public static ArrayList<SentenceModel> parseSentences(JSONObject jo) {
        ArrayList<SentenceModel> tags = new ArrayList<SentenceModel>();
        try {
            JSONArray jaList = jo.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jaList.length(); i++) {
                JSONObject jsonObject = jaList.getJSONObject(i);

                SentenceModel build = new SentenceModel();
                build.setId(jsonObject.getString("id"));
                build.setContent(jsonObject.getString("content"));
                build.setTag(jsonObject.getString("tags"));
                build.setCatalogId(jsonObject.getString("catalogId"));
                tags.add(build);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }

    /**
     * All seven keys are required. "visiable" must be an integer and "changeColor" a boolean, or
     * the loop stops at that entry.
     */
    public static ArrayList<StickyTypeModel> parseStickyTypes(JSONObject jo) {
        ArrayList<StickyTypeModel> tags = new ArrayList<StickyTypeModel>();
        try {
            JSONArray jaList = jo.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jaList.length(); i++) {
                JSONObject jsonObject = jaList.getJSONObject(i);

                StickyTypeModel build = new StickyTypeModel();
                build.setType(jsonObject.getInt("type"));
                build.setDescription(jsonObject.getString("description"));
                build.setTitle(jsonObject.getString("title"));
                build.setIconUrl(jsonObject.getString("iconUrl"));
                build.setVisiable(jsonObject.getInt("visiable"));
                build.setSort(jsonObject.getString("sort"));
                build.setCanChangeColor(jsonObject.getBoolean("changeColor"));
                tags.add(build);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }

    /**
     * Unlike the other list parsers, this one uses optInt and optString, so a missing stickerId or
     * imageUrl becomes 0 or "" instead of ending the loop. Only a missing data.list or a
     * non-object entry stops it.
     */
    public static ArrayList<StickyModel> parseStickerList(JSONObject jo) {
        ArrayList<StickyModel> tags = new ArrayList<StickyModel>();
        try {
            JSONArray jaList = jo.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jaList.length(); i++) {
                JSONObject jsonObject = jaList.getJSONObject(i);

                StickyModel build = new StickyModel();
                build.setId(jsonObject.optInt("stickerId"));
                build.setImageUrl(jsonObject.optString("imageUrl"));
                tags.add(build);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }

    /**
     * Always returns a Config.AppCfg, never null. examine, adswitch and debug are required
     * strings, and a failure leaves the later fields, adcfg and news, unset.
     */
    public static Config.AppCfg parseAppConfig(JSONObject jo) {
        Config.AppCfg cfg = new Config.AppCfg();
        try {
            JSONObject data = jo.getJSONObject("data");
            cfg.examine = data.getString("examine");
            cfg.adswitch = data.getString("adswitch");
            cfg.debug = data.getString("debug");
            // isNull is true both for an absent key and for JSON null. adcfg therefore stays null
            // unless the server sends an object, and then every listed ad key inside it is
            // required.
            if (!data.isNull("adcfg")) {
                cfg.adcfg = new Config.AdCfg();
                JSONObject ad = data.getJSONObject("adcfg");
                cfg.adcfg.appid = ad.getString("appid");
                cfg.adcfg.ad_splash = ad.getString("ad_splash");
                cfg.adcfg.ad_exit = ad.getString("ad_exit");
                cfg.adcfg.ad_list = ad.getString("ad_list");
                cfg.adcfg.ad_applyafter = ad.getString("ad_applyafter");
                cfg.adcfg.ad_secondscreen = ad.getString("ad_secondscreen");
                cfg.adcfg.ad_applyafter_native = ad.getString("ad_applyafter_native");
                cfg.adcfg.ad_exit_native = ad.getString("ad_exit_native");
                cfg.adcfg.ad_shortcut_native = ad.getString("ad_shortcut_native");
                cfg.adcfg.ad_banner_native = ad.getString("ad_banner_native");
                cfg.adcfg.ad_viewpager_native = ad.getString("ad_viewpager_native");
                cfg.adcfg.ad_splash_native = ad.getString("ad_splash_native");
                cfg.adcfg.ad_lockscreen_notice_native = ad.getString("ad_lockscreen_notice_native");
            }
            // news follows the same rule as adcfg. A missing key inside news stops the parse,
            // leaving only part of cfg.news filled.
            if (!data.isNull("news")) {
                cfg.news = new Config.News();
                JSONObject news = data.getJSONObject("news");
                cfg.news.block = news.getString("block");
                cfg.news.column = news.getString("column");
                cfg.news.choujiang = news.getString("choujiang");
                cfg.news.push_interval = news.getString("push_interval");
                cfg.news.appid = news.getString("appid");
                cfg.news.secret = news.getString("secret");
                cfg.news.notice_news_poptime = news.getString("notice_news_poptime");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cfg;
    }

}
