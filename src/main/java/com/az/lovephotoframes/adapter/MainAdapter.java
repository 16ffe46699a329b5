/*
 * Shows one row per photo effect and draws each effect with Glide and the wasabeef
 * transformations. Each row previews the current photo with its effect, and tapping a row redraws
 * the large FullImageDisplay.imageView with that effect. getEffect and setEffect pick the photo
 * from shared static state: FullImageDisplay.check equal to "direct" selects
 * FullImageDisplay.receivedUri, "gallery" selects ImageSelectActivity.selectedImageUri, and any
 * other value falls back to ImageSelectActivity.imageFilePath. Those static fields, and the large
 * image view, must be set before rows are bound or tapped. A row's effect is the Type at its
 * position in the list.
 */
package com.az.lovephotoframes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.az.lovephotoframes.FullImageDisplay;
import com.az.lovephotoframes.ImageSelectActivity;
import com.az.lovephotoframes.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SwirlFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * Adapter whose items are Type values. getItemViewType is not overridden, so every row shares one
 * view type, one layout and one holder class, and only the list order decides which effect appears
 * at which row.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    /**
     * Used both to inflate row layouts and as the argument to every Glide.with call in the two
     * effect methods.
     */
    private Context mContext;
    /**
     * Holds the caller's list itself rather than a copy, and getItemCount and both effect methods
     * read it live. A position captured at bind time must therefore still index this list when a
     * later tap reaches setEffect.
     */
    private List<MainAdapter.Type> mDataSet;

    /**
     * Stores both arguments without checking them; a null list fails at the first getItemCount
     * call.
     */
    public MainAdapter(Context context, List<Type> dataSet) {
        mContext = context;
        mDataSet = dataSet;
    }

    @Override
    public MainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates effect_item against parent so its layout params resolve, but with attachToRoot
        // false because RecyclerView adds the row view itself. Passing true would give the view a
        // parent before RecyclerView tries to add it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.effect_item, parent, false);
        return new MainAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Starts an asynchronous load of the current photo, transformed for this row's effect,
        // into the row thumbnail. Glide replaces any earlier request on the same view, so a
        // recycled row does not finish with the previous item's effect.
        getEffect(position, holder.image);
        // Every bind sets a new listener over the old one, so a recycled row never triggers the
        // effect of the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. The tap changes the large
                // image view only; this row's thumbnail stays as it is.
                setEffect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list element. An empty list shows no rows, and a Type listed twice shows the
        // same effect in two rows.
        return mDataSet.size();
    }

    /**
     * Keeps the row's preview ImageView so onBindViewHolder can pass it straight to getEffect
     * without a lookup on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder. effect_item must contain a view with id img_effect;
            // otherwise image is null and getEffect has no view to load into.
            image = itemView.findViewById(R.id.img_effect);
        }
    }

    /**
     * Applies the effect at pos to FullImageDisplay.imageView, drawing from the full photo chosen
     * by FullImageDisplay.check. Each case builds a new transformation and request. The result
     * arrives asynchronously, and a second tap before the first load finishes replaces the pending
     * load into that view.
     */
    public void setEffect(int pos) {
        // The switch has one case for each of the 14 Type constants and no default. A null list
        // element throws NullPointerException here, and a pos outside the list throws
        // IndexOutOfBoundsException.
        switch (mDataSet.get(pos)) {
            // Crops the photo to a circle. Every case below repeats the same three-way source
            // choice and differs only in the transformation passed to bitmapTransform.
            case CropCircle:
                // check is dereferenced here, so it must be non-null before any tap. The
                // comparison is exact and case-sensitive, so a value such as "Direct" falls
                // through to the final else branch.
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    // This branch reads ImageSelectActivity.selectedImageUri, so that field must
                    // hold the chosen photo whenever check is "gallery".
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                            .into(FullImageDisplay.imageView);
                } else {
                    // Every other value of check ends up here and loads
                    // ImageSelectActivity.imageFilePath, so that field must hold the photo in
                    // those cases.
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                            .into(FullImageDisplay.imageView);
                }
                // Each break stops fall-through. Without it, a tap would also start the next
                // case's load into the same view, and that load would replace this one.
                break;
            // Color.argb(80, 255, 0, 0) is pure red at alpha 80 out of 255, about 31 percent
            // opaque, so the photo shows through a light red tint.
            case ColorFilter:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new ColorFilterTransformation(Color.argb(80, 255, 0, 0))))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new ColorFilterTransformation(Color.argb(80, 255, 0, 0))))
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new ColorFilterTransformation(Color.argb(80, 255, 0, 0))))
                            .into(FullImageDisplay.imageView);
                }
                break;
            // Takes no parameters; the result depends only on the photo's colours.
            case Grayscale:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                            .into(FullImageDisplay.imageView);
                }
                break;
            // Radius 45 and margin 0, with CornerType.BOTTOM rounding only the two bottom corners;
            // the top corners stay square.
            case RoundedCorners:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.BOTTOM)))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.BOTTOM)))
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.BOTTOM)))
                            .into(FullImageDisplay.imageView);
                }
                break;
            // Blurs with radius 25; a larger radius spreads each pixel over more of its
            // neighbours.
            case Blur:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                            .into(FullImageDisplay.imageView);
                }
                break;
            // Toon, Sepia, Invert and Sketch are built with their no-argument constructors, so
            // only the library defaults shape these looks.
            case Toon:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new ToonFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new ToonFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new ToonFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                }
                break;
            case Sepia:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new SepiaFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new SepiaFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new SepiaFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                }
                break;
            // A factor of 1.0 leaves contrast unchanged. With 2.0, each channel moves twice as far
            // from mid-grey: 0.7 becomes (0.7 - 0.5) * 2 + 0.5 = 0.9.
            case Contrast:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new ContrastFilterTransformation(2.0f)))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new ContrastFilterTransformation(2.0f)))
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new ContrastFilterTransformation(2.0f)))
                            .into(FullImageDisplay.imageView);
                }
                break;
            case Invert:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new InvertFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new InvertFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new InvertFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                }
                break;
            // Pixel block size 20.0; a larger value rebuilds the photo from fewer, coarser
            // squares.
            case Pixel:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new PixelationFilterTransformation(20.0f)))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new PixelationFilterTransformation(20.0f)))
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new PixelationFilterTransformation(20.0f)))
                            .into(FullImageDisplay.imageView);
                }
                break;
            case Sketch:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new SketchFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new SketchFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new SketchFilterTransformation()))
                            .into(FullImageDisplay.imageView);
                }
                break;
            // Radius 0.5 and angle 1.0 around PointF(0.5, 0.5). The point uses normalized
            // coordinates, so it marks the centre of the image.
            case Swirl:
                if (FullImageDisplay.check.equals("direct")) {
                    // The static import bitmapTransform is the same method as
                    // RequestOptions.bitmapTransform used above. This case and the two after it
                    // also chain dontAnimate, which the earlier cases do not.
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(bitmapTransform(new SwirlFilterTransformation(0.5f, 1.0f, new PointF(0.5f, 0.5f))).dontAnimate())
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(bitmapTransform(new SwirlFilterTransformation(0.5f, 1.0f, new PointF(0.5f, 0.5f))).dontAnimate())
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(bitmapTransform(new SwirlFilterTransformation(0.5f, 1.0f, new PointF(0.5f, 0.5f))).dontAnimate())
                            .into(FullImageDisplay.imageView);
                }
                break;
            // On this filter's scale, 0.0 leaves the photo unchanged and the value is added to
            // each channel, so 0.5 lifts a channel at 0.3 to 0.8 and clamps anything above 1.0.
            case Brightness:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(bitmapTransform(new BrightnessFilterTransformation(0.5f)).dontAnimate())
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(bitmapTransform(new BrightnessFilterTransformation(0.5f)).dontAnimate())
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(bitmapTransform(new BrightnessFilterTransformation(0.5f)).dontAnimate())
                            .into(FullImageDisplay.imageView);
                }
                break;
            // The braces give this case its own block, so center and color are local to it instead
            // of to the whole switch.
            case Vignette: {
                // Centre of the vignette in normalized coordinates, here the middle of the image,
                // where the photo stays untouched.
                PointF center = new PointF(0.5f, 0.5f);
                // Vignette colour as red, green and blue components from 0.0 to 1.0; all three at
                // 0.0 fade the edges to black.
                float[] color = {0.0f, 0.0f, 0.0f};
                if (FullImageDisplay.check.equals("direct")) {
                    // Start 0 and end 0.75 set where the darkening ramps up: it begins at the
                    // centre and reaches full strength at a normalized distance of 0.75 from it.
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(bitmapTransform(new VignetteFilterTransformation(center, color, 0f, 0.75f)).dontAnimate())
                            .into(FullImageDisplay.imageView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(bitmapTransform(new VignetteFilterTransformation(center, color, 0f, 0.75f)).dontAnimate())
                            .into(FullImageDisplay.imageView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(bitmapTransform(new VignetteFilterTransformation(center, color, 0f, 0.75f)).dontAnimate())
                            .into(FullImageDisplay.imageView);
                }
                break;
            }
        }
    }

    /**
     * Draws the effect at pos into pView, the row thumbnail passed by onBindViewHolder. It mirrors
     * setEffect case for case, with the same source rules and transformation parameters, so a
     * preview matches what a tap will show. A parameter changed in one method has to be changed in
     * the other to keep them matching.
     */
    public void getEffect(int pos, final ImageView pView) {
        // Same rules as setEffect: pos must index the list, and a null element throws
        // NullPointerException.
        switch (mDataSet.get(pos)) {
            case CropCircle:
                // Previews also read FullImageDisplay.check, so it must be non-null before the
                // list is first bound, not just before a tap.
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    // Gallery previews need ImageSelectActivity.selectedImageUri set before
                    // binding, just as taps do.
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                            .into(pView);
                } else {
                    // Every other check value previews ImageSelectActivity.imageFilePath.
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                            .into(pView);
                }
                break;
            // Same red at alpha 80 as the large image. The tint does not depend on size, so
            // preview and full view look alike.
            case ColorFilter:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new ColorFilterTransformation(Color.argb(80, 255, 0, 0))))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new ColorFilterTransformation(Color.argb(80, 255, 0, 0))))
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new ColorFilterTransformation(Color.argb(80, 255, 0, 0))))
                            .into(pView);
                }
                break;
            case Grayscale:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                            .into(pView);
                }
                break;
            // Glide decodes the bitmap at about the size of the small target view, so a fixed
            // radius of 45 rounds the bottom corners of a thumbnail much more visibly than those
            // of the large image.
            case RoundedCorners:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.BOTTOM)))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.BOTTOM)))
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.BOTTOM)))
                            .into(pView);
                }
                break;
            // Radius 25 also applies to the smaller bitmap decoded for the thumbnail, so the
            // preview looks more strongly blurred than the full image.
            case Blur:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                            .into(pView);
                }
                break;
            case Toon:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new ToonFilterTransformation()))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new ToonFilterTransformation()))
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new ToonFilterTransformation()))
                            .into(pView);
                }
                break;
            case Sepia:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new SepiaFilterTransformation()))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new SepiaFilterTransformation()))
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new SepiaFilterTransformation()))
                            .into(pView);
                }
                break;
            // Same factor 2.0 as setEffect; a dark channel at 0.2 gives (0.2 - 0.5) * 2 + 0.5 =
            // -0.1 and clamps to 0.
            case Contrast:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new ContrastFilterTransformation(2.0f)))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new ContrastFilterTransformation(2.0f)))
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new ContrastFilterTransformation(2.0f)))
                            .into(pView);
                }
                break;
            case Invert:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new InvertFilterTransformation()))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new InvertFilterTransformation()))
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new InvertFilterTransformation()))
                            .into(pView);
                }
                break;
            // Block size 20.0 as in setEffect. On a small thumbnail that leaves only a few blocks
            // across, so the preview looks coarser than the large image.
            case Pixel:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new PixelationFilterTransformation(20.0f)))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new PixelationFilterTransformation(20.0f)))
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new PixelationFilterTransformation(20.0f)))
                            .into(pView);
                }
                break;
            case Sketch:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(RequestOptions.bitmapTransform(new SketchFilterTransformation()))
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(RequestOptions.bitmapTransform(new SketchFilterTransformation()))
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(RequestOptions.bitmapTransform(new SketchFilterTransformation()))
                            .into(pView);
                }
                break;
            // Radius 0.5 and the centre point are both relative to the image, so the preview
            // twists the same share of the thumbnail as the large view twists of the photo.
            case Swirl:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(bitmapTransform(new SwirlFilterTransformation(0.5f, 1.0f, new PointF(0.5f, 0.5f))).dontAnimate())
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(bitmapTransform(new SwirlFilterTransformation(0.5f, 1.0f, new PointF(0.5f, 0.5f))).dontAnimate())
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(bitmapTransform(new SwirlFilterTransformation(0.5f, 1.0f, new PointF(0.5f, 0.5f))).dontAnimate())
                            .into(pView);
                }
                break;
            // Same 0.5 lift as setEffect, so both views brighten by the same amount per channel.
            case Brightness:
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(bitmapTransform(new BrightnessFilterTransformation(0.5f)).dontAnimate())
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(bitmapTransform(new BrightnessFilterTransformation(0.5f)).dontAnimate())
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(bitmapTransform(new BrightnessFilterTransformation(0.5f)).dontAnimate())
                            .into(pView);
                }
                break;
            // As in setEffect, the braces scope center and color to this case; both are rebuilt
            // each time a Vignette row is bound.
            case Vignette: {
                PointF center = new PointF(0.5f, 0.5f);
                float[] color = {0.0f, 0.0f, 0.0f};
                if (FullImageDisplay.check.equals("direct")) {
                    Glide.with(mContext)
                            .load(FullImageDisplay.receivedUri)
                            .apply(bitmapTransform(new VignetteFilterTransformation(center, color, 0f, 0.75f)).dontAnimate())
                            .into(pView);
                } else if (FullImageDisplay.check.equals("gallery")) {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.selectedImageUri)
                            .apply(bitmapTransform(new VignetteFilterTransformation(center, color, 0f, 0.75f)).dontAnimate())
                            .into(pView);
                } else {
                    Glide.with(mContext)
                            .load(ImageSelectActivity.imageFilePath)
                            .apply(bitmapTransform(new VignetteFilterTransformation(center, color, 0f, 0.75f)).dontAnimate())
                            .into(pView);
                }
                break;
            }
        }
    }

    /**
     * Effects a row can show. A constant added here needs a case in both setEffect and getEffect;
     * without one, both switches do nothing, so the row thumbnail is never loaded and tapping it
     * leaves the large image as it was.
     */
    public enum Type {
        /**
         * The order of these constants does not affect the display, because row order comes only
         * from the list given to the constructor.
         */
        CropCircle, ColorFilter, Grayscale, RoundedCorners, Blur, Toon,
        Sepia, Contrast, Invert, Pixel, Sketch, Swirl, Brightness, Vignette
    }
}
