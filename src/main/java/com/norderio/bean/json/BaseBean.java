/*
 * Base bean holding a command string and a ResultBean; its result property is named resultBean,
 * while BaseApiBean names the same kind of value result.
 */
package com.norderio.bean.json;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class BaseBean implements NorderioType, Serializable {

    private static final long serialVersionUID = 5279366110659270468L;

    private String command;
    private ResultBean resultBean;


    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }
}
