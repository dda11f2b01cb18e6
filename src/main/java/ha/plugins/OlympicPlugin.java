/*
 * Turns violations reported by a strict-mode monitor into report events and sends them to the
 * reporter, then installs thread, VM and performance policies that select what is detected. Start
 * runs the setup at most once and needs a non-null context. The context is stored in the shared
 * app context first, because the violation listener reads it back from there at report time. Each
 * violation is given a type code, classed as stack or content, masked for UID text and tagged with
 * a timestamp string.
 */
package ha.plugins;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.monitor.ActivityManagerHook;
import app.monitor.AppContext;
import types.PluginType;
import logging.Logger;
import olympic.ErrorInfo;
import olympic.PerfCompat;
import olympic.ThreadCompat;
import olympic.VmCompat;
import report.Reporter;
import model.ReportEvent;
import model.ReportType;
import reporter.StrictModeMonitor;
import framework.Plugin;
import framework.PluginConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class OlympicPlugin implements Plugin {

    public AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public void start(PluginConfig config) {
        Context context = config.context;
        if (context == null) {
            Log.i("AliHaAdapter", "init olympic failed. context is null.");
            return;
        }
        try {
            // The flag is set before setup runs, so if setup throws part way the plugin stays
            // marked as started and later calls do not retry; only Exception is caught here, not
            // Error.
            if (started.compareAndSet(false, true)) {
                initOlympic(context, config.enableDebug);
            }
        } catch (Exception e) {
            Log.i("AliHaAdapter", "init olympic exception. " + e.getMessage());
        }
    }

    public final void initOlympic(Context context, boolean isDebug) {
        AppContext ctx = AppContext.getInstance();
        ctx.setContext(context);
        ActivityManagerHook.obtainInstance(isDebug);
        StrictModeMonitor.getInstance().addListener(new StrictModeMonitor.ViolationListener() {
            @Override
            public void onViolation(ErrorInfo pErrorInfo) {
                Context ctx = AppContext.getInstance().getContext();
                ReportEvent event = createEvent(pErrorInfo);

                Reporter.getInstance().report(ctx, event);
            }

            // Names not listed below map to 0.
            public final int typeCodeOf(String name) {
                switch (name) {
                    case "HA_MEM_LEAK":
                        return 4;
                    case "HA_MAIN_THREAD_IO":
                        return 6;
                    case "HA_MAIN_THREAD_BLOCK":
                        return 5;
                    case "HA_BIG_BITMAP":
                        return 7;
                    case "HA_RESOURCE_LEAK":
                        return 9;
                    case "HA_SECURITY_GUARD":
                        return 11;
                    default:
                        return 0;
                }
            }

            public final ReportEvent createEvent(ErrorInfo pErrorInfo) {
                ReportEvent event = new ReportEvent();
                event.name = pErrorInfo.getType();
                event.typeCode = typeCodeOf(pErrorInfo.getType());
                Throwable error = pErrorInfo.getThrowable();
                String text = pErrorInfo.getContent();

                // An event is STACK when it has a throwable or non-empty content, and CONTENT only
                // when both are missing.
                if (error != null || !TextUtils.isEmpty(text)) {
                    event.type = ReportType.STACK;
                } else {
                    event.type = ReportType.CONTENT;
                }
                // Not a number but the type name with the uptime in milliseconds appended, for
                // example HA_MEM_LEAK and 52000 give HA_MEM_LEAK52000.
                event.timestamp = event.name + SystemClock.uptimeMillis();
                // 数据脱敏
                String stack = maskUid(pErrorInfo);
                event.stack = stack;
                // Content is filled only when there is no throwable, and falls back to the summary
                // when the content is empty.
                if (error == null) {
                    event.content = contentOf(pErrorInfo);
                }
                event.throwable = error;
                event.extra = null;
                event.version = "1.0.0";
                event.arg1 = "arg1";
                event.arg2 = "arg2";
                event.arg3 = "arg3";
                return event;
            }

            /**
             * 对errorInfo进行数据脱敏，去除敏感节点，如uid等
             */
            public final String maskUid(ErrorInfo errorInfo) {
                String stack = errorInfo.getStackInfo();
                if (stack != null) {
                    // Only the first occurrence of UID is masked.
                    int findFlag = stack.indexOf("UID");
                    if (findFlag != -1) {
                        try {
                            StringBuilder temp = new StringBuilder();
                            // Keeps the text before the character just ahead of UID, writes a
                            // space, UID and a fixed mask, then resumes nine characters after the
                            // UID start, dropping UID and the six characters after it. For x
                            // UID:12345 y, UID is at 2, so the result is x, then UID XXXXX, then
                            // the rest from index 11, a space and y. If UID starts at 0 or fewer
                            // than six characters follow it, substring throws, the error is logged
                            // and the stack is returned unmasked.
                            temp.append(stack.substring(0, findFlag - 1));
                            temp.append(" UID");
                            temp.append(" XXXXX ");
                            temp.append(stack.substring(findFlag + 3 + 6));
                            stack = temp.toString();
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                }
                return stack;
            }

            public final String contentOf(ErrorInfo pErrorInfo) {
                String text = pErrorInfo.getContent();
                if (TextUtils.isEmpty(text)) {
                    text = pErrorInfo.getSummary();
                }
                return text;
            }
        });
        ThreadCompat.ThreadPolicyWrapper.ThreadPolicyConfigurer threadPlicyConfigurer = new ThreadCompat.ThreadPolicyWrapper.ThreadPolicyConfigurer();
        threadPlicyConfigurer.detectDiskReads().detectDiskWrites().detectNetwork().detectCustomSlowCalls();
        ThreadCompat.setThreadPolicy(threadPlicyConfigurer.build());

        VmCompat.VmPolicyWrapper.VmPolicyBuilder vPlicyConfigurer = new VmCompat.VmPolicyWrapper.VmPolicyBuilder();
        vPlicyConfigurer.detectLeakedClosableObjects().detectActivityLeaks().detectLeakedRegistrationObjects().detectLeakedSqlLiteObjects().detectFileUriExposure();
        VmCompat.setVmPolicy(vPlicyConfigurer.build());

        PerfCompat.PerfPolicyWrapper.PerfPolicyBuilder pPlicyProvider = new PerfCompat.PerfPolicyWrapper.PerfPolicyBuilder();
        pPlicyProvider.enableActivityLeakCheck().enableFlag128().enableMainBlockedCheck().enableMultiServiceCheck().enableMultiReceiverCheck().enableBitmapCheck();
        PerfCompat.setPolicy(pPlicyProvider.build());
    }

    @Override
    public String getName() {
        return PluginType.olympic.name();
    }
}
