/*
 * Serves configuration from one static map that merge fills. The typed getters return the stored
 * value when it has the exact boxed type, parse it when it is a String, and otherwise return the
 * caller's default. A failed parse is logged and also falls back to the default.
 */
package app.monitor;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

/**
 * Key-value configuration with typed lookups and default values.
 */

public class ConfigStore {
    /**
     * A plain HashMap shared by all callers; merge overwrites keys that are already present.
     */
    public static Map<String, Object> values = new HashMap<>();

    public static void merge(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        values.putAll(map);
    }

    public static double getDouble(String key, double defVal) {
        double retVal = defVal;
        Object val = values.get(key);
        if (val != null) {
            try {
                // There is no numeric widening: an Integer or Float stored under the key is
                // ignored and the default is returned.
                if (val instanceof Double) {
                    retVal = (double) val;
                } else if (val instanceof String) {
                    // Example: "2.5" yields 2.5, while "abc" throws NumberFormatException, which
                    // is caught and logged, leaving defVal.
                    retVal = Double.valueOf((String) val);
                }
            } catch (Exception e) {
                Logger.warn(e);
            }
        }
        return retVal;
    }

    public static float getFloat(String key, float defVal) {
        float retVal = defVal;
        Object val = values.get(key);
        if (val != null) {
            try {
                if (val instanceof Float) {
                    retVal = (float) val;
                } else if (val instanceof String) {
                    retVal = Float.valueOf((String) val);
                }
            } catch (Exception e) {
                Logger.warn(e);
            }
        }
        return retVal;
    }

    public static int getInt(String key, int defVal) {
        int retVal = defVal;
        Object val = values.get(key);
        if (val != null) {
            try {
                // Example: "250" gives 250; a Long 250 or "250.0" gives defVal, the latter after a
                // logged parse failure.
                if (val instanceof Integer) {
                    retVal = (int) val;
                } else if (val instanceof String) {
                    retVal = Integer.valueOf((String) val);
                }
            } catch (Exception e) {
                Logger.warn(e);
            }
        }
        return retVal;
    }

    public static long getLong(String key, long defVal) {
        long retVal = defVal;
        Object val = values.get(key);
        if (val != null) {
            try {
                if (val instanceof Long) {
                    retVal = (long) val;
                } else if (val instanceof String) {
                    retVal = Long.valueOf((String) val);
                }
            } catch (Exception e) {
                Logger.warn(e);
            }
        }
        return retVal;
    }

    public static String getString(String key, String defVal) {
        String retVal = defVal;
        Object val = values.get(key);
        if (val != null) {
            try {
                // Values of other types, such as an Integer, are not turned into text; defVal is
                // returned.
                if (val instanceof String) {
                    retVal = (String) val;
                }
            } catch (Exception e) {
                Logger.warn(e);
            }
        }
        return retVal;
    }

    public static boolean getBoolean(String key, boolean defVal) {
        boolean retVal = defVal;
        Object val = values.get(key);
        if (val != null) {
            try {
                if (val instanceof Boolean) {
                    retVal = (boolean) val;
                } else if (val instanceof String) {
                    // Unlike the numeric getters, a bad String does not fall back: Boolean.valueOf
                    // is true only for "true" in any case, so "yes" gives false even when defVal
                    // is true.
                    retVal = Boolean.valueOf((String) val);
                }
            } catch (Exception e) {
                Logger.warn(e);
            }
        }
        return retVal;
    }
}
