/*
 * Converts each element with fastjson's bean mapping, and an empty array yields an empty TokenInfo
 * array.
 */
package app.tlog.protocol;

import com.alibaba.fastjson.JSONArray;

import ct.TokenInfo;

/** The upload tokens of a TLog reply: each object of the array read as a TokenInfo. */
public class TokenInfoParser {
    public static TokenInfo[] parseTokenInfos(JSONArray jsonArray) {
        return jsonArray.toJavaList(TokenInfo.class).toArray(new TokenInfo[0]);
    }
}
