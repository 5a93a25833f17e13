// Stand-in for the publishing SDK's share item (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core.share;

public class FNShareItem {
    public String title;
    public String desc;
    public String link;
    public String thumbPath;
}
