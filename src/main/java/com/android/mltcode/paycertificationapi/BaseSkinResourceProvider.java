/*
 * Gives a skin resource provider whose string, color, tint and drawable lookups all return null.
 * getSkinName maps a shader to a skin name through the subclass hook resolveSkinName. When that
 * name is valid and the shared SkinConfigBuilder has both resources and a non-empty path for it,
 * it loads the skin into the shared ColorUtils instance. The shader itself is returned as the
 * result.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public abstract class BaseSkinResourceProvider implements SkinConfigBuilder.ResourceProvider {
    @Override
    public String getString(Context context, String key, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String key, int resId) {
        return null;
    }

    @Override
    public ColorStateList getTintList(Context context, String key, int resId) {
        return null;
    }

    @Override
    public String getSkinName(Context context, String shader) {
        // A null or empty shader is returned unchanged, and resolveSkinName is not called.
        if (TextUtils.isEmpty(shader)) {
            return shader;
        }
        String skinName = resolveSkinName(context, shader);
        if (SkinNameUtils.isValid(skinName)) {
            String skinPath = SkinConfigBuilder.getInstance().getSkinPath(skinName);
            Resources resource = SkinConfigBuilder.getInstance().getSkinResources(skinName);
            if (resource != null && !TextUtils.isEmpty(skinPath)) {
                ColorUtils.getInstance().loadSkin(resource, skinPath, shader, this);
                return shader;
            }
        }

        // Null means the resolved name was invalid, or the skin had no resources or no path.
        return null;
    }

    @Override
    public Drawable getDrawable(Context context, String key, int resId) {
        return null;
    }

    /**
     * Subclasses map a shader to a skin name, which SkinNameUtils.isValid must accept before any
     * loading happens.
     */
    public abstract String resolveSkinName(Context context, String shader);
}
