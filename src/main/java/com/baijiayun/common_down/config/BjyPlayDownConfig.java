/*
 * Download settings assembled through the nested Builder. The Context and target folder are set by
 * chained calls, and builder() returns the instance those calls filled. definitionList is never
 * null because it starts as an empty list.
 */
package com.baijiayun.common_down.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载配置：Context、下载文件夹、优先的清晰度（为空时由下载 SDK 决定）
 */
public class BjyPlayDownConfig {
    private Context context;
    private String filePath;
    private List<String> definitionList = new ArrayList<>();

    public Context getContext() {
        return context;
    }

    public String getFilePath() {
        return filePath;
    }

    public List<String> getDefinitionList() {
        return definitionList;
    }

    public static class Builder {
        /**
         * One config instance per Builder: calling builder() twice returns the same object, and
         * later setter calls still change it.
         */
        private final BjyPlayDownConfig config = new BjyPlayDownConfig();

        public Builder with(Context context) {
            config.context = context;
            return this;
        }

        public Builder setFilePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public BjyPlayDownConfig builder() {
            return config;
        }
    }
}
