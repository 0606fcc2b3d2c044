package com.valnozo.common.utils.weather;

/**
 * 一天的天气数据；Results 只把它放在列表里，尚无读写的字段
 */
public class Weather_Data {
}
