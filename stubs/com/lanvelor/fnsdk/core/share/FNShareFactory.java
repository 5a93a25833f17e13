// Stand-in for the publishing SDK's share item factory (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core.share;

public class FNShareFactory {

    public static FNShareItem createLink(String title, String desc, String link, String thumbPath) {
        FNShareItem item = new FNShareItem();
        item.title = title;
        item.desc = desc;
        item.link = link;
        item.thumbPath = thumbPath;
        return item;
    }
}
