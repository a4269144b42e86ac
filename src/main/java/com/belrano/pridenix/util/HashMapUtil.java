/*
 * Builds a query-style string from a map, with the keys in sorted order.
 */
package com.belrano.pridenix.util;

import java.util.Arrays;
import java.util.Map;

public class HashMapUtil {

	/**
	 * 组装请求的数据
	 * @return key1=value1&key2=value2&key3=value3....keyn=valuen
	 */
	public static String getStringByMapSort(Map<String, Object> params){
		
		String resultStr = "";
        Object[] setKey = params.keySet().toArray();  
        //对keySet排序
        Arrays.sort(setKey);
        // For {b=2, a=1} the loop builds "a=1&b=2&" and the trailing & is then cut; an empty map
        // gives "". A null value is written as "null".
        for (Object key : setKey) {  
        	resultStr += key + "=" + params.get(key) + "&";
    	}
        //截取串尾的 &
        if (resultStr.length() > 0) {
        	resultStr = resultStr.substring(0, resultStr.length()-1);
        }
		return resultStr;
	}
}
