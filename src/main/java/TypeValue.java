/**
 * Prints the float quotient of 5 and 2, which is 2.5.
 */
public class TypeValue {
    public static void main(String[] args) {
        float x = 5;
        float y = 2;
        System.out.println(x / y);
    }
}
