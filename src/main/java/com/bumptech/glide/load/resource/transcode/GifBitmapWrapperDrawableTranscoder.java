/*
 * Turns a decoded wrapper that holds either a still bitmap or a gif into one drawable resource
 * type. A bitmap goes through the injected bitmap-to-drawable transcoder, and a gif resource is
 * handed back unchanged with only its type cast.
 */
package com.bumptech.glide.load.resource.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

public class GifBitmapWrapperDrawableTranscoder implements ResourceTranscoder<GifBitmapWrapper, GlideDrawable> {
    private final ResourceTranscoder<Bitmap, GlideBitmapDrawable> bitmapDrawableTranscoder;

    public GifBitmapWrapperDrawableTranscoder(ResourceTranscoder<Bitmap, GlideBitmapDrawable> resourceTranscoder) {
        this.bitmapDrawableTranscoder = resourceTranscoder;
    }

    @Override
    public Resource<GlideDrawable> transcode(Resource<GifBitmapWrapper> toTranscode) {
        Resource<GlideDrawable> result;
        GifBitmapWrapper gifBitmap = toTranscode.get();
        Resource<Bitmap> bitmapResource = gifBitmap.getBitmapResource();
        // The bitmap branch is checked first, so a wrapper that carries a bitmap resource never
        // reaches the gif branch.
        if (bitmapResource != null) {
            // Java generics are invariant, so the cast through the raw Resource type is what lets
            // the bitmap drawable result be returned as a Resource of the broader drawable type.
            result = (Resource<GlideDrawable>) (Resource) this.bitmapDrawableTranscoder.transcode(bitmapResource);
        } else {
            result = (Resource<GlideDrawable>) (Resource) gifBitmap.getGifResource();
        }
        return result;
    }

    @Override
    public String getId() {
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
