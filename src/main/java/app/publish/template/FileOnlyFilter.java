/*
 * Accepts only regular files, so a directory listing filtered through it leaves out directories.
 */
package app.publish.template;

import java.io.File;
import java.io.FileFilter;

/**
 * 过滤是否文件
 */
public class FileOnlyFilter implements FileFilter {
    public FileOnlyFilter(TemplateDetailPresenter presenter) {
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
