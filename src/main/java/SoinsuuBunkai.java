import java.util.Scanner;

// 素因数分解：
//	 expr /divisor: 商（整数）
//	 expr %divisor: 剰余（余り）
public class SoinsuuBunkai {

   public static void main(String[] args) {
     Scanner systemIn = new Scanner(System.in);
     int n = systemIn.nextInt();
		 while (n>1) {
			 // Restarting at 2 prints factors in order: 12 gives 2, 2, 3.
			 int i = 2;
			 while (n%i != 0) i++;
			 System.out.println(i);
			 n=n/i;
		 }
   }
}
