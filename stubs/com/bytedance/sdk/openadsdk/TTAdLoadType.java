// Stand-in for the Pangle ad SDK, which is not rebuilt here.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD, PRELOAD }
