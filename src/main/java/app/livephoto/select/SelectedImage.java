/*
 * Mutable record of one picked image: file path, display name, tag, album, selection flags and a
 * position index.
 */
package app.livephoto.select;

public class SelectedImage {
    
    public String path;//文件路径
    public String displayName;
    public String tag;
    public String albumName;
    public boolean isSelected = false;
    public boolean flagged = false;
    public int index = 0;
}
