/*
 * Plain mutable holder of two public strings, first and second.
 */
package project.advanced.design;

final class TextPair{
    public String first;
    public String second;
}
