/*
 * Shows ways to hand back how many values were read from standard input into a caller's array: a
 * one-element array, an Int holder, a return value, and a by-value int that the caller never sees.
 * Reading stops at a negative value or at the given end value, which is not stored. main divides
 * 100 by an entered n and catches both bad tokens and zero.
 */
import java.util.InputMismatchException;
import java.util.Scanner;

// + 可変長配列渡し
// + Intが参照
// + 入力データがいくつかわからない場合

public class ProgramTest {

  static class Int {
      int v;              // Int型を使うのは
  }                       // ・データをまとめておく場合
                          // ・引数を参照渡しにする場合

  static void getData(int[] n, double[] a) {  // 可変長配列を渡す場合に必要
      Scanner systemIn = new Scanner(System.in);
      n[0]=0;
      double d;
      while ((d=systemIn.nextDouble()) >= 0) {
          // n[0] is both the write index and the count, so a needs at least as many elements as
          // the values before the terminator, or ArrayIndexOutOfBoundsException is thrown.
          a[n[0]++] = d;
      }
  }

   // OK:Int型の参照渡し
   static void getData(Int n, double[] a) {
       Scanner systemIn = new Scanner(System.in);
       n.v=0;
       double d;
       while ((d=systemIn.nextDouble()) >= 0) {
           a[n.v++] = d;
       }
   }

   // OK:終了を示す値があるなら
   static int getData(double[] a, double end) {
       Scanner systemIn = new Scanner(System.in);
       int n = 0;
       double d;
       while ((d=systemIn.nextDouble()) != end) {
           a[n++] = d;
       }
       return n;  // データの個数
   }

   // NG:値渡しなので呼び出し側のnには影響なし
   static void getData(int n, double[] a, double end) {
       Scanner systemIn = new Scanner(System.in);
       n=0;
       double d;
       while ((d=systemIn.nextDouble()) != end) {
           a[n++] = d;
       }
   }

   public static void main(String[] args) {
		Scanner systemIn = new Scanner(System.in);
		int n=1, p=100;
		try {  // try〜catch例外処理
		    n = systemIn.nextInt(); // int型データ入力(非int型も読み込み)
		    p=p/n;  // n=0の場合に「ArithmeticException」が発生
		}
		catch (InputMismatchException e) {
	            // next() consumes the rejected token, since nextInt leaves it unread when the
	            // input does not match.
	            System.out.println(systemIn.next() + "は不正。n=1のままです");  //入力者に注意
		}
		catch (java.lang.ArithmeticException e) {
	            System.out.println(e.toString()+ " pの値は変わりません");
		}
		System.out.println("100/" + n + "=" + p);
   }
}
