/*
 * A single-method interface that maps one string to another, so it can be given as a lambda.
 */
package transform;

public interface StringTransformer {
    String transform(String str);
}
