package placeholder;

/**
 * 占位
 */
public class Placeholder {
}
