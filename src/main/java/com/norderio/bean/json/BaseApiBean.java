/*
 * Base for API responses: adds command, a ResultBean and alert text to NorderioBean, and reports
 * success from the result's accept code.
 */
package com.norderio.bean.json;

import com.norderio.interfaces.IAlert;

public class BaseApiBean extends NorderioBean implements IAlert {
    private static final long serialVersionUID = 5082928191141587654L;

    private String level_desc;
    private String command;
    private ResultBean result;

    @Override
    public String getAlertContent() {
        return level_desc;
    }

    public void setLevel_desc(String level_desc) {
        this.level_desc = level_desc;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * True only when result is set and its accept value is exactly "1"; "0", " 1" or a null accept
     * give false.
     */
    public boolean isSuccess() {

        return result != null && "1".equals(result.getAccept());
    }
}
