package app.publish.template;

import java.io.File;
import java.util.Comparator;

/**
 * 文件名比较，降序
 */
public class FileNameComparator implements Comparator {
    public FileNameComparator(TemplateDetailPresenter presenter) {
    }

    /**
     * Names must be non-empty, since charAt(0) is read.
     */
    @Override
    public int compare(Object type, Object type2) {
        String n1 = ((File) type).getName();
        String n2 = ((File) type2).getName();
        // When exactly one name starts with a digit, that name sorts after the other. Otherwise
        // names sort descending, so "b" comes before "a".
        if (Character.isDigit(n1.charAt(0)) ^ Character.isDigit(n2.charAt(0))) {
            return Character.isDigit(n1.charAt(0)) ? 1 : -1;
        }
        return n2.compareTo(n1);
    }
}
