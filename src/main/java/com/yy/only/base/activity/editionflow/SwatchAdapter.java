/*
 * Supplies the round swatches for the horizontal list in the text colour tab. Positions run
 * through the neutral colours first, then the 26 text backgrounds, then the 6 gradients, and
 * getCount is the sum of the three array lengths. Each cell is a 42dp container holding a centred
 * 32dp image, whose oval drawable is filled with a solid colour or a downsampled resource bitmap.
 * SwatchItemClickListener resolves taps with the same position order.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.hlistview.widget.AbsHListView;
import com.yy.only.base.wallpaper.ColorPalettes;

final class SwatchAdapter extends BaseAdapter {
    
    SwatchAdapter(TextEditionMenu menu) {
        this.owner = menu;
    }
    
    @Override
    public int getCount() {
        // Keep this sum and the branch order in getView and SwatchItemClickListener in step; a
        // count above the sum would index past textGradientIds.
        return TextEditionMenu.textBackgroundIds.length + TextEditionMenu.textGradientIds.length + ColorPalettes.neutralColors.length;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data object or id; clicks are resolved from the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwatchViewHolder holder = null;
        // Cells are built once and recycled: the holder rides in the view's tag, so a recycled
        // view only has its drawable replaced below.
        if (convertView == null) {
            holder = new SwatchViewHolder(this);
            holder.container = new RelativeLayout(owner.host.getActivity());
            holder.container.setLayoutParams(new AbsHListView.LayoutParams(ScreenUtils.dpToPx(42.0F), ScreenUtils.dpToPx(42.0F)));
            
            holder.swatchImage = new ImageView(owner.host.getActivity());
            holder.swatchImage.setScaleType(ImageView.ScaleType.FIT_XY);
            
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(32.0F), ScreenUtils.dpToPx(32.0F));
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.swatchImage.setLayoutParams(imageParams);
            
            holder.container.addView(holder.swatchImage);
            
            convertView = holder.container;
            convertView.setTag(holder);
        } else {
            holder = (SwatchViewHolder) convertView.getTag();
        }
        
        ShapeDrawable sd = new ShapeDrawable(new OvalShape()); 
        sd.getPaint().setStyle(Paint.Style.FILL);
        // Position p below the neutral count shows neutralColors[p]; the next 26 show
        // textBackgroundIds[p - neutral count]; the rest show textGradientIds[p - neutral count -
        // 26].
        if (position < ColorPalettes.neutralColors.length) {
            sd.getPaint().setColor(ColorPalettes.neutralColors[position]);
            // A pure white entry is drawn as an outline ring in the menu line colour instead of a
            // filled disc.
            if (ColorPalettes.neutralColors[position] == Color.parseColor("#ffffff")) {
                sd.getPaint().setStyle(Paint.Style.STROKE);
                sd.getPaint().setColor(owner.host.getActivity().getResources().getColor(R.color.tab_menu_line_color));
            }
        } else if (position < ColorPalettes.neutralColors.length+ TextEditionMenu.textBackgroundIds.length) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only reads the resource's pixel size into outWidth and outHeight,
            // without allocating a bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(owner.host.getActivity().getResources(), TextEditionMenu.textBackgroundIds[position - ColorPalettes.neutralColors.length], options);
            
            // Calculate inSampleSize
            int reqWidth = ScreenUtils.dpToPx(32.0F);
            int reqHeight = ScreenUtils.dpToPx(32.0F);
            int inSampleSize = 1;
            
            // Doubles the sample size while doubling again still leaves at least 32dp on both
            // sides; if 32dp is 64px and the image is 300x300, 128 and 256 fit but 512 does not,
            // so inSampleSize is 4 and the bitmap decodes at 75x75.
            while ((reqWidth * inSampleSize * 2) <= options.outWidth && (reqHeight * inSampleSize * 2) <= options.outHeight) {
                inSampleSize = inSampleSize * 2;
            }
        
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            Bitmap bitmap  = BitmapFactory.decodeResource(owner.host.getActivity().getResources(), TextEditionMenu.textBackgroundIds[position - ColorPalettes.neutralColors.length], options);
            
            // CLAMP repeats edge pixels wherever the oval reaches past the decoded bitmap.
            sd.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(owner.host.getActivity().getResources(), TextEditionMenu.textGradientIds[position - ColorPalettes.neutralColors.length - TextEditionMenu.textBackgroundIds.length], options);
            
            // Calculate inSampleSize
            int reqWidth = ScreenUtils.dpToPx(32.0F);
            int reqHeight = ScreenUtils.dpToPx(32.0F);
            int inSampleSize = 1;
            
            // Same sizing as the background branch, applied to the gradient resource.
            while ((reqWidth * inSampleSize * 2) <= options.outWidth && (reqHeight * inSampleSize * 2) <= options.outHeight) {
                inSampleSize = inSampleSize * 2;
            }
        
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            Bitmap bitmap  = BitmapFactory.decodeResource(owner.host.getActivity().getResources(), TextEditionMenu.textGradientIds[position - ColorPalettes.neutralColors.length - TextEditionMenu.textBackgroundIds.length], options);
            
            sd.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // FIT_XY stretches this 1x1 intrinsic size over the image view's 32dp square.
        sd.setIntrinsicWidth(1);
        sd.setIntrinsicHeight(1);
        holder.swatchImage.setImageDrawable(sd);
        return convertView;
    }
    
    final TextEditionMenu owner;
}
