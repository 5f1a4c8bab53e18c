// Stand-in for the Pangle ad SDK, which is not rebuilt here: a banner renders as a plain solid-colour View of the slot's size.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /**
     * Ignored here; in the Pangle SDK it sets how long each banner of a carousel stays before the
     * next.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        float width = slot.getExpressViewAcceptedWidth();
        float height = slot.getExpressViewAcceptedHeight();
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 140, 0));
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        Log.i(TTAdSdk.TAG, "render banner " + slot.getCodeId());
        listener.onRenderSuccess(view, width, height);
    }

    public void destroy() {
        Log.i(TTAdSdk.TAG, "destroy banner " + slot.getCodeId());
    }
}
