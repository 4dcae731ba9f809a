package cn.talbenia.cytevia.module.editor.ldv.meishe.bean;

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.MakeupParamContent;

/** The makeup part of a material-center element: its effect parameters and default strengths (percent). */
public class InfoJson {
    private MakeupParamContent effectContent;
    private Integer defaultIntensity;
    private Integer defaultFilterIntensity;

    public MakeupParamContent getEffectContent() {
        return effectContent;
    }

    public Integer getDefaultIntensity() {
        return defaultIntensity;
    }

    public Integer getDefaultFilterIntensity() {
        return defaultFilterIntensity;
    }
}
