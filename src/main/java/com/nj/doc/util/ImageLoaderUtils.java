package com.nj.doc.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.nj.doc.R;

import java.io.File;

/**
 * Description:
 * <p><p/>
 * 根据不同加载条件加载 网络/sd卡/资源图片
 */
public class ImageLoaderUtils {
    /**
     * 仅创建缓存配置，不加载图片
     *
     * @param context 对象
     * @param url     图片路径
     */
    public static void getbase64(Context context, String url) {
        RequestOptions myOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);// 缓存策略
    }

    /**
     * 加载image图片
     *
     * @param context   对象
     * @param imageView imageview对象
     * @param url       图片路径
     * @param nopic     加载时显示的占位图
     * @param error     加载错误时显示的图片
     */
    public static void display(Context context, ImageView imageView, String url, int nopic, int error) {
        // Fail fast on a null target with IllegalArgumentException before any Glide request is
        // built. Every loader in this class starts with the same check.
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }


        // 配置特性
        RequestOptions myOptions = new RequestOptions()
                .fitCenter()// fitCenter和centerCrop
                .placeholder(nopic)// 设置图片未加载出来时的占位图   placeholder 站位图---图片加载出来前，显示的图片  fallback url为空的时候,显示的图片  error: 图片加载失败的时候显示的图片
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .error(error)// 设置图片加载失败时的占位图
        ;

        // This is a Drawable load, so the 500 ms cross-fade from DrawableTransitionOptions
        // applies. No fallback image is set, so a null url shows the error image instead.
        Glide.with(context)
                .load(url).apply(myOptions)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(imageView);
    }

    /**
     * 加载image图片
     *
     * @param context   对象
     * @param imageView imageview对象
     * @param url       图片路径
     */
    public static void display(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // 配置特性
        RequestOptions myOptions = new RequestOptions().fitCenter()
                .centerCrop()// fitCenter和centerCrop
                .placeholder(R.mipmap.nopic)// 设置图片未加载出来时的占位图   placeholder 站位图---图片加载出来前，显示的图片  fallback url为空的时候,显示的图片
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .error(R.mipmap.nopic)// error: 图片加载失败的时候显示的图片  设置图片加载失败时的占位图
                ;

        // asBitmap makes this a Bitmap load, which cannot take the Drawable cross-fade. centerCrop
        // is set after fitCenter and replaces it, so the image is cropped to fill the view.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(myOptions)
                .into(imageView);
    }

    /**
     * 加载视频缩略图
     *
     * @param context   对象
     * @param imageView imageview对象
     * @param httputl   本地文件路径
     */
    public static void displayvideo(Context context, ImageView imageView, String httputl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // 配置特性
        RequestOptions myOptions = new RequestOptions().fitCenter()
                .centerCrop()// fitCenter和centerCrop
                .placeholder(R.mipmap.nopic)// 设置图片未加载出来时的占位图   placeholder 站位图---图片加载出来前，显示的图片  fallback url为空的时候,显示的图片
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .error(R.mipmap.nopic)// error: 图片加载失败的时候显示的图片  设置图片加载失败时的占位图
                ;

        // The string is a local file path that is wrapped in a file Uri. A null path throws
        // NullPointerException from File before Glide is reached.
        Glide.with(context)
                .asBitmap()
                .load(Uri.fromFile(new File(httputl)))
                .apply(myOptions)
                .into(imageView);
    }

    /**
     * 加载image图片
     *
     * @param context   对象
     * @param imageView imageview对象
     * @param url       图片路径
     */
    public static void displayongriy(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // 配置特性
        RequestOptions myOptions = new RequestOptions().fitCenter()
                .placeholder(R.mipmap.nopic)// 设置图片未加载出来时的占位图   placeholder 站位图---图片加载出来前，显示的图片  fallback url为空的时候,显示的图片
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .error(R.mipmap.nopic)// error: 图片加载失败的时候显示的图片  设置图片加载失败时的占位图
                ;

        // Same as the three-argument display, but it keeps fitCenter with no crop. The whole image
        // is scaled to fit inside the view.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(myOptions)
                .into(imageView);
    }

    /**
     * 加载image图片
     *
     * @param context   对象
     * @param imageView imageview对象
     * @param url       图片路径
     */
    public static void displayonfill(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // 配置特性
        RequestOptions myOptions = new RequestOptions().centerInside()
                .placeholder(R.mipmap.nopic)// 设置图片未加载出来时的占位图   placeholder 站位图---图片加载出来前，显示的图片  fallback url为空的时候,显示的图片
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .error(R.mipmap.nopic)// error: 图片加载失败的时候显示的图片  设置图片加载失败时的占位图
                ;

        // centerInside only scales down. An image smaller than the view keeps its own size, and a
        // larger one shrinks to fit.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(myOptions)
                .into(imageView);
    }

    /**
     * 加载file sd卡的文件
     *
     * @param context   对象
     * @param imageView imageview对象
     * @param url       文件路径
     */
    public static void display(Context context, ImageView imageView, File url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // 配置特性
        RequestOptions myOptions = new RequestOptions().fitCenter()
                .centerCrop().placeholder(R.mipmap.nopic)// 设置图片未加载出来时的占位图   placeholder 站位图---图片加载出来前，显示的图片  fallback url为空的时候,显示的图片
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .error(R.mipmap.nopic)// error: 图片加载失败的时候显示的图片  设置图片加载失败时的占位图
                ;

        // Drawable load of a File with the same 500 ms cross-fade. A null File is a null model and
        // shows the nopic error image.
        Glide.with(context)
                .load(url).apply(myOptions)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(imageView);
    }

    /**
     * 加载小图，先显示缩略图
     *
     * @param context   对象
     * @param imageView imageview对象
     * @param url       图片路径
     */
    public static void displaySmallPhoto(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // 配置特性
        RequestOptions myOptions = new RequestOptions().fitCenter()
                .centerCrop().placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.mipmap.nopic);

        // thumbnail(0.5f) starts a second request at half the target size and shows it until the
        // full image arrives. For example, a 200x200 view first gets a 100x100 preview.
        Glide.with(context).asBitmap()
                .load(url).apply(myOptions)
                .thumbnail(0.5f)//一张小图，当大图没加载出来之前，就显示小图,没有就不加载
                .into(imageView);
    }

    /**
     * 加载大图
     *
     * @param context   对象
     * @param imageView imageview对象
     * @param url       图片路径
     */
    public static void displayBigPhoto(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // 配置特性
        RequestOptions myOptions = new RequestOptions().fitCenter().centerCrop()
                .placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.mipmap.nopic);
        // Uses the same options as displaySmallPhoto, without the thumbnail request and without a
        // transition.
        Glide.with(context).asBitmap()
                .load(url).apply(myOptions)
                .into(imageView);
    }

    /**
     * 加载资源图片
     *
     * @param context           上下文
     * @param imageView         imageview对象
     * @param url               资源id
     */
    public static void display(Context context, ImageView imageView, int url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // 配置特性
        RequestOptions myOptions = new RequestOptions().centerCrop().centerCrop()
                .placeholder(R.mipmap.nopic)// 设置图片未加载出来时的占位图
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .error(R.mipmap.nopic);

        // The int is a drawable resource id. It goes through Glide so it still gets the
        // placeholder, error image and centerCrop.
        Glide.with(context).asBitmap()
                .load(url).apply(myOptions)
                .into(imageView);

    }

    /**
     * 加载仿IOSGlid网络图片的封装的方法
     *
     * @param context        上下文
     * @param imageView      imageview对象
     * @param url            图片路径
     * @param defaulthearimg 默认图片
     */
    public static void displayRound(Context context, ImageView imageView, String url, int defaulthearimg) {
        // 配置特性
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // transform is called after centerCrop and replaces it, so GlideCircleTransformUtil is the
        // transformation applied. defaulthearimg serves as both the placeholder and the error
        // image.
        RequestOptions myOptions = new RequestOptions()
                .fitCenter().centerCrop().placeholder(defaulthearimg)//原图显示在圆形//防止原图比圆形小，原图拉伸问题
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .transform(new GlideCircleTransformUtil(context)).error(defaulthearimg);

        // Drawable request, so the 500 ms cross-fade can be attached.
        Glide.with(context)
                .load(url).apply(myOptions)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(imageView);
    }

    /**
     * 加载仿IOSGlid网络图片的封装的方法
     *
     * @param context        上下文
     * @param imageView      imageview对象
     * @param url            图片路径
     * @param defaulthearimg 默认图片
     */
    public static void displayRound2(Context context, ImageView imageView, String url, int defaulthearimg) {
        // 配置特性
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions myOptions = new RequestOptions()
                .fitCenter().centerCrop().placeholder(defaulthearimg)//原图显示在圆形//防止原图比圆形小，原图拉伸问题
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .transform(new GlideCircleTransformUtil(context)).error(defaulthearimg);

        // Identical to displayRound with a String url, except there is no cross-fade transition.
        Glide.with(context)
                .load(url).apply(myOptions)
                .into(imageView);
    }

    /**
     * 加载仿IOSGlid本地文件图片的封装的方法
     *
     * @param context        上下文
     * @param imageView      imageview对象
     * @param url            文件路径
     * @param defaulthearimg 默认图片
     */
    public static void displayRound(Context context, ImageView imageView, File url, int defaulthearimg) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // 配置特性
        RequestOptions myOptions = new RequestOptions()
                .fitCenter().centerCrop().placeholder(defaulthearimg)//原图显示在圆形//防止原图比圆形小，原图拉伸问题
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .transform(new GlideCircleTransformUtil(context)).error(defaulthearimg);

        // File overload of displayRound. A null File falls through to defaulthearimg in the error
        // slot.
        Glide.with(context)
                .load(url).apply(myOptions)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(imageView);
    }

    /**
     * 加载圆角网络图片
     *
     * @param context    上下文
     * @param imageView  imageview对象
     * @param url        图片路径
     * @param cornersize 圆角大小
     */
    public static void displaycornor(Context context, ImageView imageView, String url, int cornersize) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // 配置特性
        RequestOptions myOptions = new RequestOptions()
                .fitCenter().placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .transform(new GlideRoundTransform(context, cornersize)).error(R.mipmap.nopic);

        // cornersize is passed unchanged to GlideRoundTransform. Because transform is called last,
        // it replaces the earlier fitCenter.
        Glide.with(context)
                .load(url).apply(myOptions)
                .into(imageView);
    }

    /**
     * 加载centerCrop的圆角网络图片
     *
     * @param context    上下文
     * @param imageView  imageview对象
     * @param url        图片路径
     * @param cornersize 圆角大小
     */
    public static void displaycentcropcornor(Context context, ImageView imageView, String url, int cornersize) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // 配置特性
        RequestOptions myOptions = new RequestOptions()
                .centerCrop().placeholder(R.mipmap.nopic)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// 缓存策略
                .transform(new GlideRoundTransform(context, cornersize)).error(R.mipmap.nopic);

        // Differs from displaycornor only in starting from centerCrop; the later transform
        // replaces that as well.
        Glide.with(context)
                .load(url).apply(myOptions)
                .into(imageView);
    }


}
