// Stand-in for com.facebook.ads.AdView (Facebook Audience Network SDK), not the library: an empty
// banner view of no size; loadAd never loads an ad and, when a listener was given through
// buildLoadAdConfig(), reports "No fill" to it on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void loadAd(AdViewLoadConfig config) {
        final AdListener listener = config.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(AdView.this, AdError.NO_FILL);
                }
            });
        }
    }

    public AdViewConfigBuilder buildLoadAdConfig() {
        return new AdViewConfigBuilder();
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewConfigBuilder {
        private AdListener listener;

        public AdViewConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
