// Stand-in for the ad network's reward, which is not served here; the app reads none of it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
