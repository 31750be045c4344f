/*
 * Maps a PT point total to a 1-based level, its stage name and the points still needed, using
 * threshold and stage tables held in static fields. loadConfig fills them from Hawk or the
 * defaults and should run before any query, as the threshold table starts empty. saveConfig stores
 * new tables and applies them at once. updateLevelPoints builds the threshold table that
 * findLevelIndex scans, and the other queries index it by the level found.
 */
package com.lorsario.xiangcai.utils.manager;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * 等级管理器
 * 整合了配置的加载、等级计算、阶段名称及下一级信息计算
 */
public final class LevelManager {

    // 单例实例
    public static final LevelManager INSTANCE = new LevelManager();

    /** 数据源 key：等级点数配置 */
    private static final String LEVEL_POINTS_KEY = "hawk_key_level_points";

    /** 数据源 key：阶段映射配置 */
    private static final String STAGE_MAP_KEY = "hawk_key_stage_map";

    /** 默认等级所需的 PT 点数列表 */
    public static final List<Integer> DEFAULT_LEVEL_POINTS = CollectionsKt.listOf(
            10, 25, 50, 150, 450, 800, 1500, 2300, 3700, 5400, 7600, 11000, 15000, 22000,
            33000, 47000, 65000, 90000, 120000
    );

    /** 默认等级区间对应的阶段名称映射，使用 kotlin.Pair 结构 */
    public static final Map<Integer, String> DEFAULT_STAGE_MAP = MapsKt.mapOf(
            TuplesKt.to(1,"初识"), TuplesKt.to(2,"初识"),
            TuplesKt.to(3,"熟悉"), TuplesKt.to(4,"熟悉"), TuplesKt.to(5,"熟悉"),
            TuplesKt.to(6,"靠近"), TuplesKt.to(7,"靠近"), TuplesKt.to(8,"靠近"),
            TuplesKt.to(9,"默契"), TuplesKt.to(10,"默契"), TuplesKt.to(11,"默契"),
            TuplesKt.to(12,"信任"), TuplesKt.to(13,"信任"), TuplesKt.to(14,"信任"),
            TuplesKt.to(15,"亲密"), TuplesKt.to(16,"亲密"), TuplesKt.to(17,"亲密"),
            TuplesKt.to(18,"羁绊"), TuplesKt.to(19,"羁绊"), TuplesKt.to(20,"羁绊")
    );

    /** 最高级别，动态计算得出 */
    public static int maxLevel = 1;

    /** 当前生效的等级点数配置，包含起始 0 和终点占位 MAX_VALUE */
    public static int[] levelPoints = new int[0];

    /** 当前生效的阶段名称映射 */
    public static Map<Integer, String> stageMap = MapsKt.emptyMap();

    /**
     * 从 Hawk 加载配置，缺失则使用默认值
     */
    public void loadConfig() {
        List<Integer> list = (List<Integer>) Hawk.get(LEVEL_POINTS_KEY);
        Map<Integer, String> map = (Map<Integer, String>) Hawk.get(STAGE_MAP_KEY);

        // An empty stored list falls back too, since updateLevelPoints would ignore it and leave
        // the table empty.
        if (null == list || list.isEmpty()) {
            updateLevelPoints(DEFAULT_LEVEL_POINTS);
        } else {
            updateLevelPoints(list);
        }

        // Only null falls back; a stored empty map makes every stage name empty.
        if (null == map) {
            stageMap = DEFAULT_STAGE_MAP;
        } else {
            stageMap = map;
        }
    }

    /** 返回最高等级 */
    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * 更新等级所需点数
     */
    public void updateLevelPoints(List<Integer> points) {
        if (points.isEmpty()) {
            return;
        }

        // Dropping duplicates and sorting makes the table strictly increasing; the top value then
        // becomes MAX_VALUE and 0 is put first. Defaults give [0, 10, 25, ..., 90000, MAX_VALUE],
        // length 20, so maxLevel is 19.
        List<Integer> safe = CollectionsKt.toMutableList(CollectionsKt.sorted(CollectionsKt.distinct(points)));
        // 最后一级设为 Int.MAX_VALUE 以方便边界处理
        safe.set(CollectionsKt.getLastIndex(safe), Integer.MAX_VALUE);
        int[] arr = new int[safe.size() + 1];
        arr[0] = 0;
        for (int i = 0; i < safe.size(); i++) {
            arr[i + 1] = safe.get(i);
        }
        levelPoints = arr;
        maxLevel = levelPoints.length - 1;
    }

    /**
     * 根据 PT 点数计算等级（从 1 开始）
     */
    public int findLevelIndex(int pt) {
        // Level L covers levelPoints[L - 1] <= pt < levelPoints[L]: with defaults, pt 30 first
        // falls below levelPoints[3] = 50, giving level 3, and negative pt gives 1. Only pt of
        // MAX_VALUE or an empty table reach the maxLevel fallback.
        int l = levelPoints.length - 1;
        return IntStream.range(0, l)
                .filter(i -> pt < levelPoints[i + 1])
                .mapToObj(i -> i + 1)
                .findFirst()
                .orElse(maxLevel);
    }

    // ---------- 便捷查询辅助 ----------

    /**
     * 安全获取指定等级所需点数，用于避免索引越界
     */
    public int getPointsAt(int level) {
        return (level < 0 || level >= levelPoints.length) ? Integer.MAX_VALUE : levelPoints[level];
    }

    /**
     * 获取目标 level 到达的累计点数阈值（base PT 值）。
     */
    public int getLevelThreshold(int level) {
        // Gives a level's lower bound, levelPoints[level - 1]; level 3 gives 25 with defaults.
        if (level <= 1) {
            return levelPoints[0];
        }
        int idx = level - 1;
        return (idx < 0 || idx >= levelPoints.length) ? 0 : levelPoints[idx];
    }

    /** 计算距离下一等级还差多少点数 */
    public int getRemainingPoints(int pt) {
        int current = findLevelIndex(pt);
        int target = getPointsAt(current);
        // The target is the current level's upper bound, so pt 30 gives 50 - 30 = 20; at the top
        // level it is MAX_VALUE and 0 is returned.
        return target == Integer.MAX_VALUE ? 0 : Math.max(target - pt, 0);
    }

    /** 根据点数获取当前阶段名称 */
    public String getStageName(int pt) {
        int level = findLevelIndex(pt);
        return  stageMap.get(level) == null ? "" : stageMap.get(level);
    }


    // ---------- 配置保存 ----------

    /**
     * 保存配置到 Hawk，并立即生效
     */
    public void saveConfig(Map<String, Integer> newPoints,
                           Map<String, String> newStageMap) {
        if (null == newPoints || newPoints.isEmpty() || null == newStageMap || newStageMap.isEmpty()) {
            return;
        }
        // 点数按等级键升序写入
        List<? extends Pair<String, ?>> sortedPts = CollectionsKt.sortedWith(MapsKt.toList(newPoints), new LevelPointComparator());
        // Entries were ordered by the number after lv, so lv2 precedes lv10; the list is stored as
        // given and only normalized when applied.
        List<Integer> pts = new ArrayList<>(sortedPts.size());
        for (Pair<String, ?> entry : sortedPts) {
            pts.add(((Number) entry.getSecond()).intValue());
        }
        Hawk.put(LEVEL_POINTS_KEY, pts);
        // 立即生效
        updateLevelPoints(pts);
        // 阶段映射按等级键升序转换为 Int -> String 并重键为 1..N
        List<Pair<String, String>> sortedStages = CollectionsKt.sortedWith(MapsKt.toList(newStageMap), new StageMapComparator());
        // Stages are rekeyed by sorted position: lv1, lv3, lv7 become 1, 2, 3. A stage key that
        // doesn't parse throws in the sort above, after the points were already saved and applied.
        Collection<Pair<Integer, String>> renamed = new ArrayList<>(sortedStages.size());
        int i = 0;
        for (Pair<String, String> entry1 : sortedStages) {
            i++;
            renamed.add(TuplesKt.to(i, entry1.getSecond()));
        }
        stageMap = MapsKt.toMap(renamed);
        Hawk.put(STAGE_MAP_KEY, stageMap);
    }

}
