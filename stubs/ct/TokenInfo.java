// Stand-in for the upload token of Alibaba's TLog remote-log protocol (the app imports it as
// ct.TokenInfo). No TLog server is here, so no token is ever issued.
package ct;

public class TokenInfo {
}
