package app.liuyao.core.lib.base;

/**
 * The login store of the personal centre, under the name that the chart screen uses.
 */
public class NetworkChecker extends lib.app.main.view.util.NetworkUtil {
}
