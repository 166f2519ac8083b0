// Stand-in for the ad engine's prompt handler (an ad service, not rebuilt): prompts nothing.
package app.pnd.adshandler;

public class PromptHander {
}
