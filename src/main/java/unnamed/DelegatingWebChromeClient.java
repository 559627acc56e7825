/*
 * Wraps another WebChromeClient and hands each WebView callback overridden here to it, so a
 * subclass can add behaviour to chosen callbacks while the rest go to the wrapped client. Each
 * override reads the delegate field once into a local variable. When that value is non-null, the
 * call is forwarded with the same arguments; otherwise the platform default in WebChromeClient
 * runs. The delegate is a public mutable field, so it can be set or swapped after construction,
 * and each call uses whatever value the field holds at that moment.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * A subclass that overrides one of these callbacks must call super to keep forwarding it;
 * otherwise the delegate never receives that callback.
 */
public abstract class DelegatingWebChromeClient extends WebChromeClient {
    public static final int DEFAULT_LIMIT = 8;

    /**
     * Null means there is no wrapped client, and each method then behaves like the base
     * WebChromeClient.
     */
    public WebChromeClient delegate;

    /**
     * Leaves delegate null until code assigns it.
     */
    public DelegatingWebChromeClient() {
    }

    public DelegatingWebChromeClient(WebChromeClient webChromeClient) {
        this.delegate = webChromeClient;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Reading the field once into a local keeps one target for the whole call, even if the
        // field is reassigned meanwhile. A present delegate's poster is returned even when it is
        // null, and the base default is not used.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient != null ? webChromeClient.getDefaultVideoPoster() : null;
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The delegate's progress view, even if null, takes precedence over the base default.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient != null ? webChromeClient.getVideoLoadingProgressView() : null;
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback valueCallback) {
        // The callback is passed on untouched, so the side that handles the call is the one that
        // must answer it.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.getVisitedHistory(valueCallback);
            }
        } else {
            super.getVisitedHistory(valueCallback);
        }
    }

    @Override
    public void onCloseWindow(WebView webView) {
        WebChromeClient webChromeClient = this.delegate;
        // Without a delegate the base implementation runs, and it takes no action.
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onCloseWindow(webView);
            }
        } else {
            super.onCloseWindow(webView);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The delegate's boolean is returned as it is: true tells WebView the message was handled,
        // and false lets WebView apply its default handling.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient != null ? webChromeClient.onConsoleMessage(consoleMessage) : false;
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        // Returning true commits the handler to creating the new WebView and sending the message
        // back; the base returns false, which declines the window.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient != null ? webChromeClient.onCreateWindow(webView, isDialog, isUserGesture, message) : false;
        }
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // The quota figures and the updater reach the delegate unchanged, so calling the updater
        // is the delegate's job when one is set.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            }
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        // The hide and show prompt calls each go to whatever delegate is set at that moment, so
        // swapping the delegate between them splits the pair.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onGeolocationPermissionsHidePrompt();
            }
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The origin and the callback reach the delegate unchanged; granting or refusing the
        // origin is left to the delegate, or to the base class when there is none.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        // Pairs with onShowCustomView. One client sees both show and hide only when the delegate
        // stays the same between the two calls.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onHideCustomView();
            }
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // For the JavaScript dialogs below, true means the handler owns the dialog and must
        // confirm or cancel the result; false lets WebView show its default dialog.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient != null ? webChromeClient.onJsAlert(webView, url, message, jsResult) : false;
        }
        return super.onJsAlert(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        // The same rule applies to the leave-page confirmation: whoever returns true must resolve
        // the JsResult.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient != null ? webChromeClient.onJsBeforeUnload(webView, url, message, jsResult) : false;
        }
        return super.onJsBeforeUnload(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        // The page's confirm gets true or false depending on whether the handler calls confirm or
        // cancel on the result.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient != null ? webChromeClient.onJsConfirm(webView, url, message, jsResult) : false;
        }
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        // The prompt's defaultValue is forwarded as well; a handler that returns true supplies the
        // page's answer through the JsPromptResult.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient != null ? webChromeClient.onJsPrompt(webView, url, message, defaultValue, jsPromptResult) : false;
        }
        return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
    }

    @Override
    public boolean onJsTimeout() {
        // Without a delegate the base value is returned, which is true.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient != null ? webChromeClient.onJsTimeout() : false;
        }
        return super.onJsTimeout();
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // The request is forwarded as it is. The delegate decides whether to grant or deny it,
        // while the base class denies it when no delegate exists.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onPermissionRequest(permissionRequest);
            }
        } else {
            super.onPermissionRequest(permissionRequest);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        // A cancellation follows the same route as the request itself, as long as the delegate is
        // unchanged.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onPermissionRequestCanceled(permissionRequest);
            }
        } else {
            super.onPermissionRequestCanceled(permissionRequest);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // newProgress passes straight through, in the 0 to 100 range that WebView reports.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onProgressChanged(webView, newProgress);
            }
        } else {
            super.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        // The icon bitmap here and the title below are forwarded as references, with no copy and
        // no checks.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onReceivedIcon(webView, bitmap);
            }
        } else {
            super.onReceivedIcon(webView, bitmap);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onReceivedTitle(webView, title);
            }
        } else {
            super.onReceivedTitle(webView, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onReceivedTouchIconUrl(webView, url, precomposed);
            }
        } else {
            super.onReceivedTouchIconUrl(webView, url, precomposed);
        }
    }

    @Override
    public void onRequestFocus(WebView webView) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onRequestFocus(webView);
            }
        } else {
            super.onRequestFocus(webView);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // The view and its callback are handed over together, so a single client owns the shown
        // view.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onShowCustomView(view, customViewCallback);
            }
        } else {
            super.onShowCustomView(view, customViewCallback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        // Returning true promises that valueCallback will be invoked with the chosen files; the
        // base returns false.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient != null ? webChromeClient.onShowFileChooser(webView, valueCallback, fileChooserParams) : false;
        }
        return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        // The three-argument console overload is forwarded separately from the ConsoleMessage
        // overload, with the same arguments.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onConsoleMessage(message, lineNumber, sourceId);
            }
        } else {
            super.onConsoleMessage(message, lineNumber, sourceId);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback customViewCallback) {
        // The orientation variant of onShowCustomView, forwarded on its own path just like the
        // two-argument form.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            if (webChromeClient != null) {
                webChromeClient.onShowCustomView(view, requestedOrientation, customViewCallback);
            }
        } else {
            super.onShowCustomView(view, requestedOrientation, customViewCallback);
        }
    }

}
