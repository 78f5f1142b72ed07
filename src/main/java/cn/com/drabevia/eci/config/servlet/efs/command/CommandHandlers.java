/*
 * Static registry that maps each supported command to one handler instance, filled once when the
 * class loads and read by the servlet on every request.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.ide.pub.efs.types.CommandEnum;

import java.util.HashMap;
import java.util.Map;

public class CommandHandlers {

    /**
     * Each instance serves all requests, so handlers hold no per-request state; a command missing
     * here gets HTTP 500.
     */
    public static Map<CommandEnum, CommandHandler> HANDLERS = new HashMap<CommandEnum, CommandHandler>();

    static {
        HANDLERS.put(CommandEnum.GETINFO, new GetInfo());
        HANDLERS.put(CommandEnum.REMOVE, new Remove());
        HANDLERS.put(CommandEnum.MOVE, new Move());
        HANDLERS.put(CommandEnum.COPY, new Copy());
        HANDLERS.put(CommandEnum.MAKEDIR, new MakeDir());
        HANDLERS.put(CommandEnum.READ, new Read());
        HANDLERS.put(CommandEnum.WRITE, new Write());
        HANDLERS.put(CommandEnum.LISTDIR, new ListDirectionay());
        HANDLERS.put(CommandEnum.PUTINFO, new PutInfo());
    }
}
