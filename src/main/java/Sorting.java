/*
 * Reads a size n repeatedly and fills an array with random values from 0 to 2n-1. It times
 * quickSort on that array and prints the milliseconds, and it shows the array before and after
 * when n is at most 40. A size of zero or less ends the loop.
 */
import java.util.Scanner;

public class Sorting {

  public static void main(String[] args) {
    Scanner systemIn = new Scanner(System.in);
		//-----入力（0以下で終了）-----
		int n=0;
		while ((n = systemIn.nextInt()) > 0) {
			  int[] d = new int[n];
				for (int i=0; i<n; i++) {
				  d[i]=(int)Math.floor(2*n*Math.random()); // 0～2n-1の乱数
				}
				if (n<=40) showData(d);
				long t = System.currentTimeMillis();
				quickSort(d);
				t = System.currentTimeMillis() - t;
				System.out.println(t + "ミリ秒  ");
				if (n<=40) showData(d);
		}
  }

	// 選択ソート ＝＞ データサイズ4倍で計算時間16倍
	static void selectionSort(int[] d) {
		for (int j=d.length-1; j>0; j--) {
			int m=0;
			for (int i=1; i<=j; i++) {
				if (d[i]>d[m]) m=i;
			}
			// 配列の要素の交換
			int w = d[j];
			d[j] = d[m];
			d[m] = w;
		}
	}

	// クイックソート
	static void quickSort(int[] d) {
		quickSort(d, 0, d.length-1);
	}
	static void quickSort(int[] d, int l, int r) {
		if (r <= l) return;
		int i, j, v, w;
		v = d[r];        // ピボット値を設定
		i = l-1;         // 左からの走査位置
		j = r+1;         // 右からの走査位置
		// Hoare-style partition: d[r]=v stops the left scan. Once i>=j, every element before i is
		// at most v and every element after j is at least v.
		for(;;) {
			while(d[++i] < v); // 値が小さければ左から右へ走査
			while(d[--j] > v); // 値が大きければ右から左へ走査
			if (i>=j) break;  // 右側と左側の境界に達すれば終わる
			w    = d[i];     // d[i]とd[j]を入れ替える
			d[i] = d[j];
			d[j] = w;
		}
		quickSort(d, l, i-1); // ピボットよりも値が小さい側を再帰的にソート
		quickSort(d, j+1, r); // ピボットよりも値が大きい側を再帰的にソート
	}

	//-----配列の出力-----
  static void showData(int[] d) {
	  for(int i=0; i<d.length; i++) {
			System.out.print(" " + d[i]);
	  }
		System.out.println();
	}
}
