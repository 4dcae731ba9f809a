/*
 * Random integer helper; max must be positive. For example, randomInt(1, 6) turns nextInt(6)'s 0
 * to 5 into 1 to 6.
 */
package cn.talbenia.cytevia.lib.common.util;

import java.util.Random;

public abstract class RandomUtils {

    public static int randomInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt(max) % (max - min + 1) + min;
    }
}
