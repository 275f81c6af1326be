// Stands in for Sentry's SentryStackFrame (io.sentry.protocol), with only the members the tree sets.
package io.sentry.protocol;

public class SentryStackFrame {
    public Boolean inApp;
    public String module;
    public String function;
    public String filename;
    public Integer lineno;
    public Boolean nativeMethod;

    public void setInApp(Boolean value) { inApp = value; }
    public void setModule(String value) { module = value; }
    public void setFunction(String value) { function = value; }
    public void setFilename(String value) { filename = value; }
    public void setLineno(Integer value) { lineno = value; }
    public void setNative(Boolean value) { nativeMethod = value; }
}
