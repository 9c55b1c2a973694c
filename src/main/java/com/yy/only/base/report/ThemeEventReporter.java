/*
 * Reports theme actions to MobclickAgent. Each reporting method sends a generic event, except
 * shareTheme with an empty theme id. It then tries candidate funnel steps for new or old users and
 * sends one only when its predecessor in ThemeEventChain is the last funnel event sent. The
 * singleton keeps that last event in memory, so steps must be reported in funnel order through the
 * same instance, and a step that does not fit resets the state. A successful apply is also saved
 * to preferences as JSON with a timestamp.
 */
package com.yy.only.base.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.AppUtil;

import java.util.HashMap;

/**
 * 主题事件上报：按新老用户区分事件链条，链条中的事件只有在上一个事件已上报时才会上报。
 */
public final class ThemeEventReporter {

    /**
     * Created lazily by getInstance, which holds the class lock while checking and assigning it.
     */
    static ThemeEventReporter instance = null;

    /**
     * The last funnel event sent, compared by name against ThemeEventChain predecessors. Null
     * means no funnel is in progress, so only the first step of a funnel can be sent next.
     */
    private Event lastEvent = null;

    private ThemeEventReporter() {
    }

    public static synchronized ThemeEventReporter getInstance() {
        if (instance == null) {
            instance = new ThemeEventReporter();
        }

        return instance;
    }

    /**
     * Every funnel send goes through here, so lastEvent always records the step that was just
     * reported.
     */
    private void sendEvent(Context context, Event e) {
        MobclickAgent.onEvent(context, e.getName(), e.getParams());
        lastEvent = e;
    }

    /**
     * Sends the first candidate that either starts a funnel or has lastEvent as its predecessor,
     * returns it, and skips the remaining candidates. If none fits, it resets lastEvent and
     * returns null. For example, after theme_edit_b, saving tries theme_save_b first; its
     * predecessor matches, so it is sent and theme_save_d is never checked.
     */
    private Event sendChain(Context context, Event[] chain) {
        for (Event e : chain) {
            String pre = ThemeEventChain.getPreviousEvent(e.getName());
            if (pre != null) {
                if (lastEvent == null || !lastEvent.getName().equals(pre)) {
                    continue;
                }
            }

            sendEvent(context, e);
            return e;
        }

        lastEvent = null;
        return null;
    }

    /**
     * Single-candidate form of sendChain. It sends e if it fits the funnel and otherwise resets
     * lastEvent, so the next step must start a new funnel. It returns nothing.
     */
    private void sendInChain(Context context, Event e) {
        String pre = ThemeEventChain.getPreviousEvent(e.getName());
        if (pre != null) {
            if (lastEvent == null || !lastEvent.getName().equals(pre)) {
                lastEvent = null;
                return;
            }
        }

        sendEvent(context, e);
    }

    /**
     * A null themeId leaves the params map empty instead of storing a null value under theme_id.
     */
    private static Event buildEvent(String name, String themeId) {
        Event event = new Event();
        event.setName(name);
        if (themeId != null) {
            event.getParams().put("theme_id", themeId);
        }
        return event;
    }

    /**
     * Both view steps are first entries of their funnels, so the step is always sent and starts a
     * new funnel, replacing any previous lastEvent.
     */
    public final void viewTheme(Context context, String themeId) {
        Event event = buildEvent("theme_view", themeId);
        MobclickAgent.onEvent(context, event.getName(), event.getParams());

        Event[] chain;

        if (AppUtil.isNewUser()) {
            chain = new Event[] { buildEvent("theme_view_1", themeId) };
        } else {
            chain = new Event[] { buildEvent("theme_view_2", themeId) };
        }

        sendChain(context, chain);
    }

    public final void editTheme(Context context, String themeId) {
        Event event = buildEvent("theme_edit", themeId);
        MobclickAgent.onEvent(context, event.getName(), event.getParams());

        Event e;

        // The user type picks which edit step is tried. It is sent only right after the matching
        // view step.
        if (AppUtil.isNewUser()) {
            e = buildEvent("theme_edit_b", themeId);
        } else {
            e = buildEvent("theme_edit_i", themeId);
        }

        sendInChain(context, e);
    }

    public final void saveTheme(Context context, String themeId, int diyCount) {
        Event event = buildEvent("theme_save", themeId);
        event.getParams().put("diy_count", String.valueOf(diyCount));
        MobclickAgent.onEvent(context, event.getName(), event.getParams());

        Event[] chain;

        if (AppUtil.isNewUser()) {
            // The edit funnel (b or i) is tried before the create funnel (d or k). At most one of
            // them can match, because their predecessors differ: the edit step for b or i, and the
            // create step for d or k.
            chain = new Event[] { buildEvent("theme_save_b", themeId), buildEvent("theme_save_d", themeId) };
        } else {
            chain = new Event[] { buildEvent("theme_save_i", themeId), buildEvent("theme_save_k", themeId) };
        }

        sendChain(context, chain);
    }

    public final void applyTheme(Context context, String themeId) {
        Event event = buildEvent("theme_apply", themeId);
        MobclickAgent.onEvent(context, event.getName(), event.getParams());

        Event[] chain;

        if (AppUtil.isNewUser()) {
            // The three candidates cover the direct-apply, edit and create funnels. Whichever one
            // has lastEvent as its predecessor is sent.
            chain = new Event[] { buildEvent("theme_apply_a", themeId), buildEvent("theme_apply_b", themeId),
                    buildEvent("theme_apply_d", themeId) };
        } else {
            chain = new Event[] { buildEvent("theme_apply_h", themeId), buildEvent("theme_apply_i", themeId),
                    buildEvent("theme_apply_k", themeId) };
        }

        sendChain(context, chain);
    }

    public final void applySuccessTheme(Context context, String themeId) {
        Event event = buildEvent("theme_apply_succ", themeId);
        MobclickAgent.onEvent(context, event.getName(), event.getParams());

        Event[] chain;

        if (AppUtil.isNewUser()) {
            chain = new Event[] { buildEvent("theme_apply_succ_a", themeId), buildEvent("theme_apply_succ_b", themeId),
                    buildEvent("theme_apply_succ_d", themeId) };
        } else {
            chain = new Event[] { buildEvent("theme_apply_succ_h", themeId), buildEvent("theme_apply_succ_i", themeId),
                    buildEvent("theme_apply_succ_k", themeId) };
        }

        // This local holds the funnel step actually sent and hides the field of the same name.
        // When no candidate matched, nothing is written to preferences.
        Event lastEvent = sendChain(context, chain);
        if (lastEvent != null && !TextUtils.isEmpty(lastEvent.getName())) {
            // 保存最近一次应用成功的事件和时间。
            PreferenceUtils.putString("PREFERENCE_KEY_LAST_APPLY_SUCC_EVENT",
                    new Gson().toJson(lastEvent));
            PreferenceUtils.putLong("PREFERENCE_KEY_LAST_APPLY_SUCC_TIME",
                    System.currentTimeMillis());
        }
    }

    public final void shareTheme(Context context, String themeId, String platform) {
        // The generic share event is skipped for an empty themeId and is sent with the application
        // context, not the given one. The funnel step below is still tried either way.
        if (!TextUtils.isEmpty(themeId)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("platform", platform);
            map.put("theme_id", themeId);
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "theme_share", map);
        }

        Event[] chain;

        if (AppUtil.isNewUser()) {
            // share_c follows a view step directly, while share_b and share_d follow unlock steps.
            // So sharing right after viewing completes the short funnel.
            chain = new Event[] { buildEvent("theme_share_b", themeId), buildEvent("theme_share_c", themeId),
                    buildEvent("theme_share_d", themeId) };
        } else {
            chain = new Event[] { buildEvent("theme_share_i", themeId), buildEvent("theme_share_j", themeId),
                    buildEvent("theme_share_k", themeId) };
        }

        sendChain(context, chain);
    }

    public final void unlockTheme(Context context, String themeId) {
        Event event = buildEvent("theme_unlock", themeId);
        MobclickAgent.onEvent(context, event.getName(), event.getParams());

        Event[] chain;

        if (AppUtil.isNewUser()) {
            chain = new Event[] { buildEvent("theme_unlock_a", themeId), buildEvent("theme_unlock_b", themeId),
                    buildEvent("theme_unlock_d", themeId) };
        } else {
            chain = new Event[] { buildEvent("theme_unlock_h", themeId), buildEvent("theme_unlock_i", themeId),
                    buildEvent("theme_unlock_k", themeId) };
        }

        sendChain(context, chain);
    }

    public final void createTheme(Context context, String themeId) {
        Event event = buildEvent("theme_create", themeId);
        MobclickAgent.onEvent(context, event.getName(), event.getParams());

        Event[] chain;

        if (AppUtil.isNewUser()) {
            // Create steps are first entries of their funnels, so this always starts the d or k
            // funnel.
            chain = new Event[] { buildEvent("theme_create_1", themeId) };
        } else {
            chain = new Event[] { buildEvent("theme_create_2", themeId) };
        }

        sendChain(context, chain);
    }

}
