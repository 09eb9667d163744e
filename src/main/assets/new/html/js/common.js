// Shared by the app's pages: the functions that the app calls on a page, each showing what it got.
function show(label, value) {
    var line = document.createElement('pre');
    line.textContent = label + ': ' + (typeof value === 'string' ? value : JSON.stringify(value));
    document.getElementById('log').appendChild(line);
}
function pushData(data) { show('推送', data); }
function sendToken(token) { show('Token', token); }
function BaseInfo(user) { show('用户', user); }
function hangVideo(time) { show('通话时长(秒)', time); }
function onStop() { show('页面', '隐藏'); }
function onReStart() { show('页面', '显示'); }
function onNetSuccess(result) { show('请求成功', result); }
function onNetFailure() { show('请求失败', ''); }
function checkUpdate(info) { native.update(JSON.stringify(info)); }
function request(success) {
    native.netRequest(document.getElementById('api').value, document.getElementById('body').value,
        success || 'onNetSuccess', 'onNetFailure');
}
function jump(url, title, data) { native.jump(JSON.stringify({url: url, title: title, data: data})); }
