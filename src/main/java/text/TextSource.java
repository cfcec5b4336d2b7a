/*
 * Abstract text provider; each subclass decides how getText builds its string.
 */
package text;

/**
 * Something that yields a text when asked.
 */
public abstract class TextSource {
    public abstract String getText();
}
