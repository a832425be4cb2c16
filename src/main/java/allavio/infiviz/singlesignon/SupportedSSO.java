/*
 * Holds the string constant that names the single sign-on provider the app supports.
 */
package allavio.infiviz.singlesignon;

public class SupportedSSO {
    public static final String OKTA_SSO = "OKTA";
}
