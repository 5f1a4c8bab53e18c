// Stand-in for the Pangle ad SDK, which is not rebuilt here.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /**
     * Only one scene here; the Pangle enum has many.
     */
    public enum RitScenes { GAME_GIFT_BONUS }
}
