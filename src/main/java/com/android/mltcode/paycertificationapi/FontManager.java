/*
 * Resolves Typeface objects for font descriptors through two cache layers. getTypeface caches a
 * styled result by family and style. On a miss it calls loadTypeface, which finds a base Typeface
 * per family, and then applyStyle derives the bold or italic variant. loadTypeface tries the
 * optional delegate's Typeface, then the delegate's asset path, then the descriptor's own
 * Typeface, and finally fonts/ plus the family name plus fileExtension from the assets of the View
 * passed in. Both caches are plain HashMaps, and the key is a single reused field that getTypeface
 * overwrites on every call.
 */
package com.android.mltcode.paycertificationapi;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体管理
 */
public class FontManager {
    public final AssetManager assets; //Asset管理器
    public final FontKey<String> fontKey = new FontKey<>(); //字体key
    public final Map<FontKey<String>, Typeface> typefaceCache = new HashMap<>(); //字体定义/(key-Typeface)
    public final Map<String, Typeface> typefaceByName = new HashMap<>(); //字体配置(字体名称-Typeface)
    public String fileExtension = ".ttf";
    @Nullable public FontDelegate fontDelegate; //字体委托

    /***
     * 构造方法
     * @param callback 需为View, 用于取得Asset管理器
     * @param fontDelegate 字体委托
     */
    public FontManager(Drawable.Callback callback, @Nullable FontDelegate fontDelegate) {
        this.fontDelegate = fontDelegate;

        if (!(callback instanceof View)) {
            WarningLog.warning("LottieDrawable must be inside of a view for images to work.");
            // assets is final, so it must be assigned on this path too; later asset loads are then
            // given null.
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

    /***
     * 加载字体
     * @param fontDescriptor 字体描述
     */
    public final Typeface loadTypeface(FontDescriptor fontDescriptor) {
        //字体名称
        String fontFamily = fontDescriptor.getFamily();
        //缓存中取
        Typeface typeface = typefaceByName.get(fontFamily);
        // A hit in the per-family cache skips the delegate, so a delegate set later does not
        // change families already loaded.
        if (typeface != null) {
            return typeface;
        }

        //样式
        String style = fontDescriptor.getStyle();
        //字体名
        String fontName = fontDescriptor.getName();
        //字体委托: Typeface
        if (fontDelegate != null) {
            typeface = fontDelegate.fetchFont(fontFamily, style, fontName);
            if (typeface == null) {
                // Falls back to the family-only lookup when the detailed family, style and name
                // lookup gives nothing.
                typeface = fontDelegate.fetchFont(fontFamily);
            }
        }

        // 字体委托:Asset Path
        if (fontDelegate != null && typeface == null) {
            String path = fontDelegate.getFontPath(fontFamily, style, fontName);
            if (path == null) {
                path = fontDelegate.getFontPath(fontFamily);
            }
            if (path != null) {
                typeface = Typeface.createFromAsset(assets, path);
            }
        }

        //字体描述自带的Typeface
        if (fontDescriptor.getTypeface() != null) {
            // A Typeface carried by the descriptor takes precedence over anything the delegate
            // produced, and it is returned without being stored in typefaceByName.
            return fontDescriptor.getTypeface();
        }

        //使用fonts目录下的Asset字体
        if (typeface == null) {
            // E.g. family Roboto with the default extension loads fonts/Roboto.ttf.
            String path = "fonts/" + fontFamily + fileExtension;
            typeface = Typeface.createFromAsset(assets, path);
        }

        //缓存
        typefaceByName.put(fontFamily, typeface);
        return typeface;
    }

    /***
     * 应用字体样式
     * @param typeface 字体
     * @param style 样式名称
     */
    public final Typeface applyStyle(Typeface typeface, String style) {
        //样式标识
        boolean italic = style.contains("Italic");
        // Matching is a case-sensitive substring test, so BoldItalic or Semi Bold Italic sets both
        // flags, while a lower-case bold sets neither.
        boolean bold = style.contains("Bold");

        //样式转型
        int styleFlag;
        if (italic && bold) {
            styleFlag = Typeface.BOLD_ITALIC;
        } else if (italic) {
            styleFlag = Typeface.ITALIC;
        } else if (bold) {
            styleFlag = Typeface.BOLD;
        } else {
            styleFlag = Typeface.NORMAL;
        }

        //样式相同直接返回
        if (typeface.getStyle() == styleFlag) {
            // Reusing the base font when its style already matches avoids creating a new Typeface.
            return typeface;
        }
        //创建字体,设置风格/Normal,BOLD,Italic
        return Typeface.create(typeface, styleFlag);
    }

    /***
     * 获取字体:字体委托->委托Asset路径->字体描述的Typeface->fonts目录
     * @param fontDescriptor 字体描述
     */
    public Typeface getTypeface(FontDescriptor fontDescriptor) {
        //定义字体key
        fontKey.set(fontDescriptor.getFamily(), fontDescriptor.getStyle());
        //缓存中取
        Typeface typeface = typefaceCache.get(fontKey);
        if (typeface != null) {
            return typeface;
        }

        //采集/加载,嵌套应用样式
        typeface = loadTypeface(fontDescriptor);
        // The style is applied here because typefaceByName holds one entry per family, whatever
        // the style.
        typeface = applyStyle(typeface, fontDescriptor.getStyle());
        //缓存
        FontKey<String> cacheKey = new FontKey<>();
        cacheKey.set(fontDescriptor.getFamily(), fontDescriptor.getStyle());
        typefaceCache.put(cacheKey, typeface);
        return typeface;
    }

    public void setFontDelegate(@Nullable FontDelegate fontDelegate) {
        this.fontDelegate = fontDelegate;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }
}
