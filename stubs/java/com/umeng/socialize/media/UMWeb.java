// Stand-in for the Umeng share SDK (not served by any registry): only the members this project uses.
package com.umeng.socialize.media;

/** A web page to share (nothing is shared here, so only the title and description are kept). */
public class UMWeb {
    private String title;
    private String description;

    public UMWeb(String url) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
