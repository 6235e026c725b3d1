package com.norderio.bean.json;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

/**
 * Implements NorderioType directly instead of extending BaseBean, so it carries no command or result.
 * Its three string fields default to null.
 */
public class ApplicationBean implements NorderioType, Serializable {

    private static final long serialVersionUID = 7940155034558899100L;
    private String codeId;
    private String moduleName;
    private String codeDescription;

    public String getCodeId()
    {
        return codeId;
    }

    public void setCodeId(String codeId)
    {
        this.codeId = codeId;
    }

    public String getModuleName()
    {
        return moduleName;
    }

    public void setModuleName(String moduleName)
    {
        this.moduleName = moduleName;
    }

    public String getCodeDescription()
    {
        return codeDescription;
    }

    public void setCodeDescription(String codeDescription)
    {
        this.codeDescription = codeDescription;
    }

}
