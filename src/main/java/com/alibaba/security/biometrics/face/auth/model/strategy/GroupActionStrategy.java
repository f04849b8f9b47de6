/*
 * Cuts the default strategy down to two actions: one picked from group1 (BLINK or MOUTH) and one
 * from group2 (POS_YAW or POS_PITCH_DOWN), mapped by the inherited getDetectType.
 */
package com.alibaba.security.biometrics.face.auth.model.strategy;

import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 分组策略
 *
 */
public class GroupActionStrategy extends DefaultActionStrategy {
    int group1[] = new int[]{0, 1};
    int group2[] = new int[]{5, 7};

    /**
     * Ignores number and always returns two indices. Sorting puts the group1 pick first and
     * reversing puts it second; e.g. picks 1 and 7 give [1, 7] or [7, 1].
     */
    @Override
    public List<Integer> getRandom(int number) {
        List<Integer> list = new ArrayList<Integer>();
        Random rand = new Random();
        int r1 = rand.nextInt(2);
        int choose1 = group1[r1];
        r1 = rand.nextInt(2);
        int choose2 = group2[r1];
        list.add(choose1);
        list.add(choose2);

        r1 = rand.nextInt(2);
        switch (r1) {
            case 0:
                Collections.sort(list);
                break;
            case 1:
                Collections.reverse(list);
                break;
        }


        LogUtil.i("action list:" + list);
        return list;
    }


}
