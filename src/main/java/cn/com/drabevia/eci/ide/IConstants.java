/*
 * Relative directory paths and file names for the IDE's configuration, skeleton, template, logging
 * and node files, kept as shared constants.
 */
package cn.com.drabevia.eci.ide;

import java.util.Arrays;
import java.util.List;

public interface IConstants {
    /** CI分配给项目的目录 */
    String SCONFIG = "./sconfig";
    String I18N = "./i18n";

    /** 文件属性 */
    String FILETYPE = "file";
    /**  项目组架构文件地址以及名称 */
    String ARCHITECUTREFILE = "architecture.xml";
    /** 步进号 */
    String  STEP = "step.xml";
    /**  项目组模拟架构文件地址以及名称 */
    String SIM_ARCHITECUTREFILE = "sim_architecture.xml";
    String PLANARCHITECUTREFILE = "planArchitecture.xml";
    String ALLMESSAGEFORMAT = "AllMessageFormat.xml";
    String FUNCFORMAT = "FuncFormat.xml";

    /** IDE及相关组件配置参数文件地址以及名称 */
    String CONFIG = "conf.xml";
    String CONFIGDIR = "./config";

    String SKELETONDIR = "./skeleton";
    String  TEMPLATEDIR = "./template";

    String  EXTPROPERTY = "ext";

    String  APPLOGCONFIG = "applog4j.xml";
    String LOG4JCONFIG = "log4j.xml";

    String NODECONFIG = "node.xml";
    String COMPONENTSFILE = ".components";
    String PWDINFOCONFIG = "PwdInfo.xml";
    String VARCONFIG = "VarMap.xml";
    /**
     * Arrays.asList gives a fixed-size list backed by the array, so add or remove calls on it
     * throw UnsupportedOperationException; it is raw-typed and holds the two names.
     */
    List HIDDENNODELIST = Arrays.asList(new String[]{NODECONFIG,COMPONENTSFILE});
}
