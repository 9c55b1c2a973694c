/*
 * A text element drawn by a ShimmerTextView. The raw text is kept in a field, and refreshText
 * derives the displayed content from it, turning lines into columns when vertical orientation is
 * on. Each setter forwards a style to the view and marks the element modified. save and restore
 * map text, style, background bitmap and orientation to a TextElementModel. restore ends by
 * setting the orientation, so the shown text is rebuilt from the restored raw text. The
 * constructor adds an edit button and an orientation button, and simple DIY mode disables the
 * orientation button.
 */
package com.yy.only.base.diy;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewParent;

import com.yy.only.base.R;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.base.view.ShimmerTextView;
import com.yy.only.base.view.TextBorderStyle;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.TextElementModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

@TargetApi(11)
public class TextElement extends EditableElement
{
    private String text = "";
    ShimmerTextView textView;
    /**
     * Read by OrientationToggleRunnable to flip the layout.
     */
    boolean verticalOrientation = false;

    /**
     * Index of the orientation button, set in the constructor.
     */
    private int orientationButtonIndex = -1;
    int alignment = Gravity.LEFT;

    public TextElement(Context context)
    {
        super(context, 2);

        textView = new ShimmerTextView(context);
        textView.setContent("");

        setContentView(textView);

        setRemovable(true);
        setSelectable(true);
        setHorizontalTranslatable(true);
        setVerticalTranslatable(true);
        setRotatable(true);
        setScalable(true);

        setTextFillColor(getResources().getColor(R.color.white));

        // Horizontal text gets the text_v icon and vertical text gets text_h;
        // setTextOrientationVertical swaps them on each change.
        orientationButtonIndex = getElementView().addConfigButton(verticalOrientation ? R.drawable.text_h : R.drawable.text_v,
                Gravity.BOTTOM | Gravity.LEFT,
                new OrientationToggleRunnable(this));

        // The default content comes from resources and goes through setText, so it is displayed
        // and the element is marked modified.
        setText(context.getString(R.string.text_element_default_content));

        if (ConfigManager.getInstance().isDebugMode())
        {
            getElementView().addConfigButton(R.drawable.delete, Gravity.CENTER_HORIZONTAL | Gravity.TOP, new PositionDialogRunnable(this, context));
        }
    }

    @Override
    protected void onAttachStage(DiyStage stage)
    {
        // On every attach, the stage width becomes the reference width and the text size ratio is
        // reset to 0.06.
        textView.setReferenceWidth(stage.getWidth());
        textView.setTextSizeRatio(0.06f);
    }

    /**
     * Vertical text is centered and horizontal text is left-aligned. The icon is swapped and the
     * displayed content is rebuilt from the raw text.
     */
    public final void setTextOrientationVertical(boolean vertical)
    {
        verticalOrientation = vertical;
        setModified(true);
        if (verticalOrientation)
        {
            textView.setTextGravity(Gravity.CENTER);
        }
        else
        {
            textView.setTextGravity(Gravity.LEFT);
        }
        getElementView().setConfigButtonIcon(orientationButtonIndex,
                verticalOrientation ? getResources().getDrawable(R.drawable.text_h) : getResources().getDrawable(R.drawable.text_v));

        refreshText();
    }

    /**
     * Horizontal mode shows the raw text as is. Vertical mode splits the text into lines and
     * writes them into a square char grid padded with '\0'. It then reads the grid column by
     * column, so each output line holds the i-th character of every input line. Empty text shows
     * nothing.
     */
    private void refreshText()
    {
        if (verticalOrientation)
        {
            if (!TextUtils.isEmpty(text))
            {
                // 把每行分割开来
                ArrayList<String> textList = new ArrayList<>();
                int lastIndex = 0;
                int strIndex = 0;
                // Each newline ends a line, and consecutive newlines give an empty line: a,
                // newline, newline, b yields the lines a, empty and b.
                while ((strIndex = text.indexOf('\n', lastIndex)) != -1)
                {
                    if (lastIndex != strIndex)
                    {
                        textList.add(text.substring(lastIndex, strIndex));
                    }
                    else
                    {
                        textList.add("");
                    }
                    if (lastIndex >= text.length())
                    {
                        break;
                    }

                    lastIndex = strIndex + 1;
                }

                // Text after the last newline forms the final line; a trailing newline adds no
                // empty line.
                if (lastIndex < text.length())
                {
                    textList.add(text.substring(lastIndex, text.length()));
                }

                // 找出最长的行
                int maxLen = 0;
                for (String s : textList)
                {
                    maxLen = Math.max(s.length(), maxLen);
                }

                // The grid side is the larger of the longest line and the line count, so every
                // character fits.
                int size = Math.max(maxLen, textList.size());

                // 构建一个等宽的字的表格
                char[] texts = new char[size * size];
                // One output line per character position, maxLen in all.
                StringBuilder[] outputText = new StringBuilder[maxLen];
                for (int i = 0; i < size; ++i)
                {
                    for (int j = 0; j < size; ++j)
                    {
                        if (i >= textList.size())
                        {
                            texts[i * size + j] = '\0';
                        }
                        else
                        {
                            if (j >= textList.get(i).length())
                            {
                                texts[i * size + j] = '\0';
                            }
                            else
                            {
                                texts[i * size + j] = textList.get(i).charAt(j);
                            }
                        }
                    }
                }

                for (int i = 0; i < size; ++i)
                {
                    for (int j = 0; j < size; ++j)
                    {
                        // i*size + j 与j*size + i的内容交换
                        char temp = texts[i * size + j];
                        texts[i * size + j] = texts[j * size + i];
                        texts[j * size + i] = temp;
                    }
                }

                // Reading column i of the grid gives output line i, skipping the '\0' padding; the
                // lines ab and cde give ac, bd and e.
                for (int i = 0; i < maxLen; ++i)
                {
                    if (outputText[i] == null)
                    {
                        outputText[i] = new StringBuilder();
                    }
                    for (int j = 0; j < size; ++j)
                    {
                        // An empty or shorter line leaves '\0' here, so it adds nothing to this
                        // column.
                        if (texts[j * size + i] != '\0')
                        {
                            outputText[i].append(texts[j * size + i]);
                        }
                    }
                }

                // Output lines are joined with newlines, with no trailing one. If every line is
                // empty, maxLen is 0 and the content is empty.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < outputText.length; ++i)
                {
                    sb.append(outputText[i].toString());
                    if (i != outputText.length - 1)
                    {
                        sb.append("\n");
                    }
                }

                textView.setContent(sb.toString());
            }
            else
            {
                textView.setContent("");
            }
        }
        else
        {
            textView.setContent(text);
        }
    }

    /**
     * Keeps the raw text, which getText and save return, and shows the form that refreshText
     * derives from it.
     */
    public final void setText(String text)
    {
        this.text = text;
        refreshText();
        setModified(true);
    }

    public final String getText()
    {
        return text;
    }

    public final float getTextSizeRatio()
    {
        return textView.getTextSizeRatio();
    }

    public final void setTextAlpha(float textAlpha)
    {
        textView.setTextAlpha(textAlpha);
        setModified(true);
    }

    public final float getTextAlpha()
    {
        return textView.getTextAlpha();
    }

    public final void setTypefaceId(int typefaceId)
    {
        textView.setTypefaceId(typefaceId);
        setModified(true);
    }

    public final int getTypefaceId()
    {
        return textView.getTypefaceId();
    }

    public final void setTextFillColor(int textFillColor)
    {
        textView.setTextFillColor(textFillColor);
        setModified(true);
    }

    public final int getTextFillColor()
    {
        return textView.getTextFillColor();
    }

    public final void setTextShadowDegree(int shadowDegree)
    {
        textView.setTextShadowDegree(shadowDegree);
        setModified(true);
    }

    public final int getTextShadowDegree()
    {
        return textView.getTextShadowDegree();
    }

    public final void setTextShadowColor(int textShadowColor)
    {
        textView.setTextShadowColor(textShadowColor);
        setModified(true);
    }

    public final int getTextShadowColor()
    {
        return textView.getTextShadowColor();
    }

    public final void reset()
    {
        textView.resetStyle();
        setModified(true);
    }

    /**
     * Marks the element modified even when scaleText returns false, and returns that result.
     */
    @Override
    public boolean doScale(float sx, float sy)
    {
        setModified(true);
        return textView.scaleText(sx, sy);
    }

    /**
     * Writes the raw text rather than the displayed form, so the vertical layout is rebuilt on
     * restore.
     */
    @Override
    public Model save(BitmapSaveQueue saveQueue, Set<Integer> typefaceIds)
    {
        TextElementModel result = new TextElementModel();
        ViewModelBinder.saveToModel(getElementView(), result, getStage().getWidth(), getStage().getHeight());

        result.setText(text);
        result.setTextSizeRatio(textView.getTextSizeRatio());
        result.setTextAlpha(textView.getTextAlpha());
        result.setTypefaceId(textView.getTypefaceId());
        result.setTextFillColor(textView.getTextFillColor());
        // The border color comes from TextBorderStyle, not from this element's view.
        result.setTextBorderColor(TextBorderStyle.getBorderColor());
        result.setTextShadowColor(textView.getTextShadowColor());
        result.setTextShadowDegree(textView.getTextShadowDegree());
        result.setTextShadowRadius(textView.getTextShadowRadius());
        result.setTextAlignment(textView.getTextAlign());

        // The fill gradient is always written as -1.
        result.setFillGradient(-1);

        result.setBitmapShaderResourceIndex(textView.getBitmapShaderResourceIndex());
        // The background bitmap is queued with the alpha flag set, and the returned path is
        // stored.
        result.setBgImagePath(saveQueue.enqueueSave(textView.getBgBitmap(), StoragePaths.getShapedImageTempPath(), true));
        result.setBgIsGradient(textView.isBgGradient());
        result.setTextOrientationVertical(verticalOrientation);

        // Adds the typeface in use to the caller's set of ids.
        typefaceIds.add(textView.getTypefaceId());

        baseSave(result);

        return result;
    }

    @Override
    public void restore(Model model, BitmapLoader loader, DiyStage stage)
    {
        TextElementModel textModel = (TextElementModel) model;
        ViewModelBinder.applyToView(getElementView(), textModel, stage.getWidth(), stage.getHeight());

        // The raw text is set before the orientation, so the final setTextOrientationVertical
        // rebuilds the display from it.
        setText(textModel.getText());

        // The reference width is set from the stage before the saved size ratio is applied.
        textView.setReferenceWidth(stage.getWidth());

        float ratio = textModel.getTextSizeRatio();
        textView.setTextSizeRatio(ratio);
        setModified(true);

        setTextAlpha(textModel.getTextAlpha());
        int typeFaceId = textModel.getTypefaceId();

        // If TypefaceManager reports a typeface id as unavailable, it falls back to 0.
        setTypefaceId(TypefaceManager.getInstance(getContext()).isAvailable(typeFaceId) ? typeFaceId : 0);

        textModel.getTextBorderColor();
        TextBorderStyle.refreshBorder();
        setModified(true);

        setTextFillColor(textModel.getTextFillColor());
        setTextShadowColor(textModel.getTextShadowColor());
        setTextShadowDegree(textModel.getTextShadowDegree());

        float radius = textModel.getTextShadowRadius();
        textView.setTextShadowRadius(radius);
        setModified(true);

        int alignment = textModel.getTextAlignment();
        textView.setTextAlign(alignment);
        setModified(true);

        // The background bitmap comes from the cache first. If it is missing, it is decoded
        // straight from the file when no loader is given; otherwise it comes from the loader with
        // 0 for both requested sizes.
        Bitmap bgImage = BitmapCache.getInstance().getBitmap(textModel.getBgImagePath());
        if (bgImage == null)
        {
            if (loader == null)
            {
                bgImage = BitmapFactory.decodeFile(textModel.getBgImagePath());
            }
            else
            {
                bgImage = loader.loadBitmap(textModel.getBgImagePath(), 0, 0);
            }

        }
        setBgBitmap(bgImage, textModel.getBgIsGradient(), textModel.getBitmapShaderResourceIndex());

        // The orientation is set last because it swaps the icon and calls refreshText on the
        // restored text.
        setTextOrientationVertical(textModel.isTextOrientationVertical());

        baseRestore(textModel);

    }

    public final void setBgBitmap(Bitmap bitmap, boolean gradient, int gradientIndex)
    {
        textView.setBgBitmap(bitmap, gradient, gradientIndex);
        setModified(true);

    }

    /**
     * Maps the background and shimmer image paths to the view's current bitmaps; a null map is
     * skipped.
     */
    @Override
    public void warmup(ElementModel model, Map<String, Bitmap> bitmapMap)
    {
        if (bitmapMap != null)
        {
            TextElementModel textModel = (TextElementModel) model;
            bitmapMap.put(textModel.getBgImagePath(), textView.getBgBitmap());
            bitmapMap.put(textModel.getShimmerImagePath(), textView.getGradientBitmap());
        }
    }

    /**
     * Simple DIY mode disables the orientation button, and finishSimpleDiy enables it again.
     */
    @Override
    public void startSimpleDiy()
    {
        disableConfigButton(orientationButtonIndex);
    }

    @Override
    public void finishSimpleDiy()
    {
        enableConfigButton(orientationButtonIndex);
    }

    public final boolean isOrientationButtonEnabled()
    {
        return isConfigButtonEnabled(orientationButtonIndex);
    }

    /**
     * Filled by cacheElementBounds; container stays null until the parent is a DiyLayoutHelper.
     */
    DiyLayoutHelper container;
    int containerLeft, containerRight;

    /**
     * Records the parent layout when it is a DiyLayoutHelper, along with the element view's
     * current left and right. A previously cached container is kept if the parent is not one.
     */
    public final void cacheElementBounds()
    {
        // cache parent
        ViewParent parentView = getElementView().getParent();
        if (parentView != null && parentView instanceof DiyLayoutHelper)
        {
            container = (DiyLayoutHelper) parentView;
        }

        // cache element's bounds
        containerLeft = getElementView().getLeft();
        containerRight = getElementView().getRight();
    }

    /**
     * Posts an AlignPositionRunnable only when a container was cached. new Handler() binds to the
     * calling thread's Looper, so this must run on a thread that has one, such as the main thread.
     */
    public final void postParentRefresh()
    {
        if (container != null)
        {
            new Handler().post(new AlignPositionRunnable(this));
        }
    }

}
