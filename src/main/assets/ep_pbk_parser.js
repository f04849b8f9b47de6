/*
 * The page kit's template parser, which the pages EPPBKitParser (ep_pbk_common_js_entry.html) and
 * the search page's SearchPBKController (pbk_search_*_js_entry.html) load in a hidden web view; they call:
 * setGlobalParams(json): values every later parse may bind, merged by key.
 * parser(template, flowData): the template is a page of the Ultron protocol (container,
 * hierarchy, data, ...) whose strings bind values: "${a.b}" alone takes the value at that path
 * (any type), inside a longer string its text. A path is looked up in the flow data, then in the
 * global params (a step "list[key=value]" takes the first element of that list whose key is value); "data" names the whole flow data (a list, say). A component of "data" with
 * "$each": "path" stands for one component per element
 * of the array at that path (keys name_0, name_1, ...; "item" and "index" bind the element and its
 * place) and takes that name's place in hierarchy.structure; no array leaves none.
 * It returns the filled page as JSON text.
 */
var globalParams = {};

function setGlobalParams(json) {
    var params = JSON.parse(json);
    for (var key in params) {
        if (params.hasOwnProperty(key)) {
            globalParams[key] = params[key];
        }
    }
    return true;
}

function step(value, part) {
    var match = /^(\w+)\[(\w+)=([^\]]*)\]$/.exec(part);
    if (!match) {
        return value[part];
    }
    var list = value[match[1]];
    for (var i = 0; Array.isArray(list) && i < list.length; i++) {
        if (list[i] && String(list[i][match[2]]) === match[3]) {
            return list[i];
        }
    }
    return undefined;
}

function lookup(path, scopes) {
    var parts = path.split('.');
    for (var s = 0; s < scopes.length; s++) {
        var value = scopes[s];
        var i = 0;
        for (; i < parts.length && value !== undefined && value !== null; i++) {
            value = step(value, parts[i]);
        }
        if (i === parts.length && value !== undefined) {
            return value;
        }
    }
    return null;
}

function fill(node, scopes) {
    if (typeof node === 'string') {
        var whole = /^\$\{([^}]+)\}$/.exec(node);
        if (whole) {
            return lookup(whole[1], scopes);
        }
        return node.replace(/\$\{([^}]+)\}/g, function (match, path) {
            var value = lookup(path, scopes);
            return value === null ? '' : String(value);
        });
    }
    if (Array.isArray(node)) {
        var list = [];
        for (var i = 0; i < node.length; i++) {
            list.push(fill(node[i], scopes));
        }
        return list;
    }
    if (node !== null && typeof node === 'object') {
        var out = {};
        for (var key in node) {
            if (node.hasOwnProperty(key) && key !== '$each') {
                out[key] = fill(node[key], scopes);
            }
        }
        return out;
    }
    return node;
}

function parser(template, flowData) {
    var page = JSON.parse(template);
    var flow = JSON.parse(flowData);
    var scopes = [flow || {}, {data: flow}, globalParams];
    var data = page.data || {};
    var filled = {};
    var repeated = {};
    for (var key in data) {
        if (!data.hasOwnProperty(key)) {
            continue;
        }
        var each = data[key] && data[key].$each;
        if (each) {
            var items = lookup(each, scopes);
            repeated[key] = [];
            for (var i = 0; Array.isArray(items) && i < items.length; i++) {
                filled[key + '_' + i] = fill(data[key], [{item: items[i], index: i}].concat(scopes));
                repeated[key].push(key + '_' + i);
            }
        } else {
            filled[key] = fill(data[key], scopes);
        }
    }
    var structure = page.hierarchy && page.hierarchy.structure;
    for (var parent in structure || {}) {
        var children = [];
        for (var c = 0; c < structure[parent].length; c++) {
            var child = structure[parent][c];
            children = children.concat(repeated.hasOwnProperty(child) ? repeated[child] : [child]);
        }
        structure[parent] = children;
    }
    for (var part in page) {
        if (page.hasOwnProperty(part) && part !== 'data' && part !== 'hierarchy') {
            page[part] = fill(page[part], scopes);
        }
    }
    page.data = filled;
    return JSON.stringify(page);
}
