/*
 * Shows two lines of text, one above and one below, and copies each property into a
 * HollowTextContentView as soon as it is set. Each setter stores its value in a field, pushes it
 * to the view and marks the element modified. save copies the fields into a
 * HollowTextElementModel, and restore sends them back through the same setters and then clears the
 * modified flag. Text sizes are kept as fractions of the stage height and turned into pixels when
 * set; before the element is on a stage, the screen height is used instead. The constructor
 * applies default text, colors, opacity and position, and attaching to a stage sets both text
 * sizes.
 */
package com.yy.only.base.diy.element.plugin;

import android.content.Context;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.EditableElement;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.base.view.HollowTextContentView;
import com.yy.only.diy.model.HollowTextElementModel;
import com.yy.only.diy.model.Model;

import java.util.Set;

public class HollowTextElement extends EditableElement
{
    /**
     * State of the upper line: sizeAbove is a fraction of the stage height, and typefaceAbove is
     * an id looked up through TypefaceManager each time it is set.
     */
    String textAbove;
    int colorAbove;
    float opacityAbove;
    float sizeAbove;
    int typefaceAbove;

    /**
     * State of the lower line, handled the same way as the upper line but with its own size range.
     */
    String textBelow;
    int colorBelow;
    float opacityBelow;
    float sizeBelow;
    int typefaceBelow;

    // ranges from POSITION_TOP to POSITION_BOTTOM
    float positionY;

    public final static float POSITION_TOP = -1f;
    public final static float POSITION_BOTTOM = 1f;

    // text sizes are fractions of the stage height
    public static final float MAX_TEXT_ABOVE_SIZE = 1f / 12f;
    public static final float MIN_TEXT_ABOVE_SIZE = 1f / 48f;
    public static final float MAX_TEXT_BELOW_SIZE = 1f / 4f;
    public static final float MIN_TEXT_BELOW_SIZE = 1f / 16f;

    private int mTextContentEditionIndex = -1;

    HollowTextContentView contentView;

    public HollowTextElement(Context context)
    {
        super(context, 131);

        contentView = new HollowTextContentView(context);
        setContentView(contentView);

        setHorizontalTranslatable(true);
        setVerticalTranslatable(true);
        setSelectable(true);
        setRemovable(true);

        // init must run after contentView is created, because every setter it calls writes
        // straight to contentView.
        init();
    }

    public float getOpacityAbove()
    {
        return opacityAbove;
    }

    public void setOpacityAbove(float opacity)
    {
        this.opacityAbove = opacity;
        // Only the view's opacity changes here; colorAbove stays as it is and is not marked
        // modified.
        contentView.setAboveOpacity(opacityAbove);
    }

    public float getOpacityBelow()
    {
        return opacityBelow;
    }

    public void setOpacityBelow(float opacity)
    {
        this.opacityBelow = opacity;
        contentView.setBelowOpacity(opacityBelow);
    }

    public float getPositionY()
    {
        return positionY;
    }

    public void setPositionY(float positionY)
    {
        // Worked example: 0 maps to (0 + 1) / 2 = 0.5, the middle; -1 maps to 0 and 1 maps to 1.
        // Values outside [-1, 1] are passed on unclamped.
        this.positionY = positionY;
        // map [-1, 1] onto [0, 1]
        contentView.setTextPosition((positionY - POSITION_TOP) / 2f);
        setModified(true);
    }

    private void init()
    {
        setTextAbove(getContext().getString(R.string.hollow_text_above_default));
        // Opacity is set after color because setColorAbove re-applies the stored opacity, which is
        // still 0f at this point; the next call raises it to 1.
        setColorAbove(0xFFFFFFFF);
        setOpacityAbove(1f);

        setTextBelow(getContext().getString(R.string.hollow_text_below_default));
        setColorBelow(0xFFFFFFFF);
        setOpacityBelow(1f);
        // 0 is the middle of the range, so the view gets 0.5.
        setPositionY(0f);
    }

    private void initTextSize()
    {
        // 0.03125 is 1/32, inside [1/48, 1/12]; the lower size is 1/8. On a stage 1920 px tall
        // these give 60 px and 240 px.
        setSizeAbove(0.03125f);
        setSizeBelow(MAX_TEXT_BELOW_SIZE / 2);
    }

    @Override
    protected void onAttachStage(DiyStage stage)
    {
        // getStage() is non-null here, so the pixel sizes now follow the stage height rather than
        // the screen height; any size set before attaching is replaced by these defaults.
        initTextSize();
    }

    @Override
    public Model save(BitmapSaveQueue saveQueue, Set<Integer> typefaceIds)
    {
        HollowTextElementModel model = new HollowTextElementModel();
        // getStage() is dereferenced, so save requires the element to be attached to a stage.
        ViewModelBinder.saveToModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());

        model.setTextBelow(textBelow);
        model.setColorBelow(colorBelow);
        model.setSizeBelow(sizeBelow);
        model.setTypefaceBelow(typefaceBelow);

        model.setTextAbove(textAbove);
        model.setColorAbove(colorAbove);
        model.setSizeAbove(sizeAbove);
        model.setTypefaceAbove(typefaceAbove);

        model.setPositionY(positionY);

        model.setOpacityAbove(opacityAbove);
        model.setOpacityBelow(opacityBelow);

        // Both ids go into the caller's set; because it is a Set, lines that share a typeface add
        // only one entry.
        typefaceIds.add(typefaceBelow);
        typefaceIds.add(typefaceAbove);

        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model model, BitmapLoader bitmapLoader, DiyStage stage)
    {
        HollowTextElementModel hollowTextElementModel = (HollowTextElementModel) model;

        // restore uses the stage passed in for geometry, but the size setters below still read
        // getStage() and fall back to the screen height when it is null.
        ViewModelBinder.applyToView(getElementView(), hollowTextElementModel, stage.getWidth(), stage.getHeight());

        setTextBelow(hollowTextElementModel.getTextBelow());
        setColorBelow(hollowTextElementModel.getColorBelow());
        setSizeBelow(hollowTextElementModel.getSizeBelow());
        setTypefaceBelow(hollowTextElementModel.getTypefaceBelow());

        setTextAbove(hollowTextElementModel.getTextAbove());
        setColorAbove(hollowTextElementModel.getColorAbove());
        setSizeAbove(hollowTextElementModel.getSizeAbove());
        setTypefaceAbove(hollowTextElementModel.getTypefaceAbove());

        setPositionY(hollowTextElementModel.getPositionY());

        // Opacities come after colors for the same reason as in init: the color setters re-apply
        // whatever opacity is stored at that moment.
        setOpacityAbove(hollowTextElementModel.getOpacityAbove());
        setOpacityBelow(hollowTextElementModel.getOpacityBelow());

        // Every setter above set the modified flag, so it is cleared once all of them have run.
        setModified(false);

        baseRestore(model);
    }

    public String getTextAbove()
    {
        return textAbove;
    }

    public void setTextAbove(String text)
    {
        this.textAbove = text;
        contentView.setAboveText(text);
        setModified(true);
    }

    public int getColorAbove()
    {
        return colorAbove;
    }

    public void setColorAbove(int colorAbove)
    {
        this.colorAbove = colorAbove;
        contentView.setAboveColor(colorAbove);
        // The stored opacity is applied again right after the color, so the two stay paired
        // whenever the color changes.
        contentView.setAboveOpacity(opacityAbove);

        setModified(true);
    }

    public float getSizeAbove()
    {
        return sizeAbove;
    }

    public void setSizeAbove(float sizeAbove)
    {
        this.sizeAbove = sizeAbove;

        // Example: sizeAbove 1/48 on a stage 1280 px tall gives about 26.7 px. The value is not
        // clamped to the MIN/MAX constants here.
        float stageHeight = getStage() != null ? getStage().getHeight() : ScreenUtils.getScreenHeight();
        float finalSize = sizeAbove * stageHeight;
        contentView.setAboveTextSize(finalSize);
        setModified(true);
    }

    public int getTypefaceAbove()
    {
        return typefaceAbove;
    }

    public void setTypefaceAbove(int typefaceId)
    {
        this.typefaceAbove = typefaceId;
        // The id is resolved again on every call, so the view always gets the typeface that
        // matches the stored id.
        contentView.setAboveTypeface(TypefaceManager.getInstance(getContext()).getTypeface(typefaceAbove));
        setModified(true);
    }

    public String getTextBelow()
    {
        return textBelow;
    }

    public void setTextBelow(String textBelow)
    {
        this.textBelow = textBelow;
        contentView.setBelowText(textBelow);
        setModified(true);
    }

    public int getColorBelow()
    {
        return colorBelow;
    }

    public void setColorBelow(int colorBelow)
    {
        this.colorBelow = colorBelow;
        contentView.setBelowColor(colorBelow);
        contentView.setBelowOpacity(opacityBelow);

        setModified(true);
    }

    public float getSizeBelow()
    {
        return sizeBelow;
    }

    public void setSizeBelow(float sizeBelow)
    {
        this.sizeBelow = sizeBelow;

        // Same fallback as setSizeAbove. For example, 1/8 of a 1600 px screen gives 200 px.
        float stageHeight = getStage() != null ? getStage().getHeight() : ScreenUtils.getScreenHeight();
        float finalSize = sizeBelow * stageHeight;
        contentView.setBelowTextSize(finalSize);
        setModified(true);
    }

    public int getTypefaceBelow()
    {
        return typefaceBelow;
    }

    public void setTypefaceBelow(int typefaceId)
    {
        this.typefaceBelow = typefaceId;
        contentView.setBelowTypeface(TypefaceManager.getInstance(getContext()).getTypeface(typefaceBelow));
        setModified(true);
    }
}
