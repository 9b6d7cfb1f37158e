/*
 * Computes x^y mod n in two ways and finds a discrete logarithm by trying exponents in order; main
 * reads x, y and n, times only logOfMod, and prints the exponent it found or -1.
 */
import java.util.Scanner;

// ベキ乗とmod（べき乗の剰余）
//   ベキ乗：繰り返し乗算によらず、指数を2進数で表すことで演算回数を削減
//   mod  ：繰り返し割り算の「余り」はキャンセルリングを利用すれば最初に計算できる
//   対数のmod：繰り返し乗算に頼るしかない（離散対数問題）

public class PowerOfMod {

 	// mod関数 <= 剰余の乗算のキャンセリング(指数の小ささに依存)
	static long powerOfMod(long x, long y, long n) {
		if (y > 0) {
			long z=x%n;
			for (long i=1; i<y; i++) z=(z*x)%n;
			return z;
		} else {
			return 1;
		}
	}
	// mod関数 <= 剰余の乗算のキャンセリング + 2進数表記(指数の大きさに依存しない)
	static long powerOfMod_(long x, long y, long n) {
		long z=1;
		// Each pass uses one bit of y, lowest first, while x is squared: for y=5 (binary 101), z
		// picks up x and then x^4.
		for(; y>0; y/=2) {
			if (y%2 != 0) z=(z*x)%n;
			x=(x*x)%n;
		}
		return z;
	}
	// log関数(繰り返し乗算による離散対数) # nは群の要素数
	static long logOfMod(long x, long y, long n) {
		long i=0, z=1;
		// Stops at the first exponent i below n for which x^i mod n equals y, so y=1 gives 0.
		while (i<n && z!=y) {
			z=(z*x)%n;
			i++;
		}
		if (i<n) {
			return i;
		} else {
			return -1;
		}
	}

   public static void main(String[] args) {
     Scanner systemIn = new Scanner(System.in);
     long x=systemIn.nextLong(); // 底：xの取り得る値は有限個
     long y=systemIn.nextLong(); // x^z mod nの値（指数zを求める）
     long n=systemIn.nextLong(); // mod
     long t=System.currentTimeMillis();
     long z=logOfMod(x, y, n);
     t=System.currentTimeMillis()-t;
     System.out.println(x + "^z mod " + n + "= " + y + " となるz= " + z + "　計算時間：" + t + "ミリ秒");
   }
}
