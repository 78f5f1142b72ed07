/*
 * Static helpers for the user-management code: a shared transfer encoding, a wildcard match where
 * '*' counts only at the ends of the pattern, and extraction of a file name or suffix from a path
 * string.
 */
package cn.com.drabevia.eci.config.usermanager;

/**
 * 用户管理，操作工具集合类
 * 
 */
public class UserManagerTool {
    /**
     * 服务传输的编码
     */
    public static String Encoding = "UTF-8";

    /**
     * 设置传输编码
     * 
     * @param enc
     */
    public static void SetEncoding(String enc) {
        // Servlets copy this into their own ENCODE constant when their class is initialized, so it
        // must be set before they load to take effect there.
        Encoding = enc;
    }

    /**
     * 获取传输编码
     * 
     * @return
     */
    public static String getEncoding() {
        return Encoding;
    }

    /**
     * 根据传入的通配符表达式（*）与源字串，判断源字串是否符合表达式规则
     * @param tpf
     * @param src
     * @return
     */
    public static boolean matchTest(String tpf, String src) {
        // A null pattern never matches.
        if (tpf == null)
            return false;
        if(tpf.equalsIgnoreCase("*"))
            return true;
        
        // With no '*' the test is containment, not equality: "ab" matches "xaby".
        if (tpf.indexOf("*") < 0) {
            if (src.indexOf(tpf) >= 0)
                return true;
            else
                return false;
        }
        else{
            // With a leading '*', "*ab*" tests containment of "ab", and "*ab" tests the ending.
            // Example: "xxab".lastIndexOf("ab") is 2, and 2+2 equals the length 4, so it matches.
            if(tpf.charAt(0)=='*' && tpf.length()!=1){
                if(tpf.charAt(tpf.length()-1)=='*'){
                    String tt = tpf.substring(1,tpf.length()-1);
                    if (src.indexOf(tt)>=0)
                        return true;
                    else
                        return false;
                }
                String tt = tpf.substring(1);
                int ii=src.lastIndexOf(tt);
                if (ii < 0)
                    return false;
                else{
                    if(ii+tt.length() ==src.length())
                        return true;
                    else
                        return false; 
                }
            }
            else{
                // With only a trailing '*' the test is a prefix: "ab*" matches "abc" (index 0) but
                // not "cab" (index 1).
                if(tpf.charAt(tpf.length()-1)=='*'){
                    String tt = tpf.substring(0,tpf.length()-1);
                    int ii=src.indexOf(tt);
                    if (ii < 0)
                        return false;
                    else if(ii==0)
                        return true;
                }
                // A pattern whose only '*' is inside it, such as "a*b", never matches.
                return false;
            }
        }
    }

    /**
     * 返回文件名，如果hasSuffix是false，则提取文件名时过滤文件后缀
     * @param src
     * @param hasSuffix
     * @return
     */
    public static String getFileName(String src,boolean hasSuffix){
        String tmp="";
        // 提取源参数
        int indexFGF = src.lastIndexOf("/"); // 路径分隔符
        // Backslash is looked for only if there is no '/'. Example: "a/b\\c" splits at the '/' and
        // gives "b\\c".
        if(indexFGF==-1) indexFGF = src.lastIndexOf("\\");
        if (indexFGF >= 0) {
            tmp = src.substring(indexFGF + 1);
        }
        else
            tmp=src;
        if(!hasSuffix){
            // The cut is at the first dot: "a.tar.gz" without its suffix becomes "a".
            int indexDot = tmp.indexOf(".");
            if (indexDot >= 0) {
                tmp = tmp.substring(0,indexDot);
            }
        }
        return tmp;
    }
    
    /**
     * 返回文件后缀
     * 
     * @param src
     * @return
     */
    public static String getFileSuffix(String src){
        String name = getFileName(src, true);
        // The last dot is used here, so "dir/a.tar.gz" gives "gz", and a name without a dot gives
        // "".
        int indexDot = name.lastIndexOf(".");
        return indexDot >= 0 ? name.substring(indexDot + 1) : "";
    }
    
}
