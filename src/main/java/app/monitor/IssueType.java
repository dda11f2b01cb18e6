/*
 * Lists issue kinds as string constants, each value sharing one prefix; interface fields are
 * implicitly public, static and final.
 */
package app.monitor;

public interface IssueType {
    String ANR_INFO = "HA_ANR_INFO";
    String MEM_LEAK = "HA_MEM_LEAK";
    String MAIN_THREAD_BLOCK = "HA_MAIN_THREAD_BLOCK";
    String MAIN_THREAD_IO = "HA_MAIN_THREAD_IO";
    String BIG_BITMAP = "HA_BIG_BITMAP";
    String RESOURCE_LEAK = "HA_RESOURCE_LEAK";
    String SECURITY_GUARD = "HA_SECURITY_GUARD";
    String CPU_OVER_OCCUPY = "HA_CPU_OVER_OCCUPY";
}
